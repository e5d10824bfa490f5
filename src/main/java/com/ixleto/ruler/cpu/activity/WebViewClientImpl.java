/*
 * Hides the loading spinner when a page finishes and keeps web links inside the same WebView.
 */
package com.ixleto.ruler.cpu.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final WebActivity activity;

    WebViewClientImpl(WebActivity webActivity)
    {
        activity = webActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Hiding the spinner is what lets WebChromeClientImpl start showing the progress bar.
        activity.loadingView.stop();
        activity.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.toLowerCase().startsWith("http")) {
            webView.loadUrl(url);
        }
        return true;
    }

}
