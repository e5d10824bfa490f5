/*
 * Feeds WebView load progress to the activity's progress bar, but only once the spinner is hidden,
 * so the first load shows the spinner alone and later loads show the bar.
 */
package com.ixleto.ruler.cpu.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeClientImpl extends WebChromeClient {
    final WebActivity activity;

    WebChromeClientImpl(WebActivity webActivity)
    {
        this.activity = webActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress){
        if(activity.loadingView.getVisibility() == View.VISIBLE){
            return;
        }
        activity.progressView.setVisibility(View.VISIBLE);
        // progress is the 0 to 100 value WebChromeClient reports.
        activity.progressView.setProgress(progress);
    }
}
