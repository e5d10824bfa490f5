/*
 * Shows the URL passed as the "url" argument by newInstance in a WebView that initViews
 * configures, and loads it only on first visibility through the base class's lazyLoad. A WebClient
 * built with this fragment stops and hides the RotateLoading spinner when a page finishes and
 * sends other links to WebActivity. goBack lets the host route a back press into the WebView's own
 * history.
 */
package com.ixleto.ruler.cpu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.ixleto.ruler.cpu.view.RotateLoading;
import com.poqwis.ruler.R;

@SuppressLint("NewApi")
public class WebFragment extends BaseFragment {

    WebView webView;
    RotateLoading loading;

    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initViews(View view) {
        webView = view.findViewById(R.id.webView);
        loading = view.findViewById(R.id.loadView);
        webView.setWebViewClient(new WebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setInitialScale(1);
    }

    public boolean goBack(int keyCode) {
        boolean goBack = false;
        try {
            // Only acts when the fragment's view is attached and the WebView has history;
            // otherwise it returns false so the caller can handle the back press.
            if (getView() != null && getView().getParent() != null &&
                    webView != null && webView.canGoBack()) {
                webView.goBack();
                goBack = true;
            }
        } catch (Exception e) {
            Log.d("jdoe01", Log.getStackTraceString(e));
        }
        return goBack;
    }


    @Override
    protected void lazyLoad() {
        // getArgument gives null when newInstance was not used to supply "url".
        webView.loadUrl(getArgument("url"));
        loading.start();
    }

}
