/*
 * Connects a WebFragment's WebView back to that fragment: it stops and hides the fragment's
 * loading spinner when a page finishes, and decides which link navigations stay in this WebView.
 * It reads the fragment's loading field directly, so it relies on initViews having set it first.
 */
package com.ixleto.ruler.cpu.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixleto.ruler.cpu.activity.WebActivity;

class WebClient extends WebViewClient {

    final WebFragment fragment;

    WebClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.loading.stop();
        fragment.loading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 除以 "&chk=1" 结尾的链接外，其余链接都在新的 WebActivity 中打开；
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        Log.d("jdoe01", "shouldOverrideUrlLoading url is " + url);
        // A null url skips both branches and returns false, so the WebView handles it itself.
        if (url != null) {
            if (!url.endsWith("&chk=1")) {
                Log.d("jdoe01", "jump");
                fragment.startActivity(WebActivity.newIntent(fragment.getActivity(), url));
                // Returning true cancels the load in this WebView, which stays on its current page
                // while the new activity opens the url.
                result = true;
            } else {
                Log.d("jdoe01", "got it, no jump");
            }
        }
        return result;
    }
}
