/*
 * Click handler for the web screen's back button: it destroys the activity's WebView, clears that
 * field, then finishes the activity.
 */
package com.ixleto.ruler.cpu.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebActivity activity;

    BackClickListener(WebActivity webActivity)
    {
        activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        if(activity.webView!=null){
            activity.webView.destroy();
            // Nulling the field makes WebActivity.onDestroy skip a second destroy of the same
            // view.
            activity.webView = null;
        }
        activity.finish();
    }
}
