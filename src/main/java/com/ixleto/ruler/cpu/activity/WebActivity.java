/*
 * Shows one web page in a WebView, taking its address from the "url" extra that newIntent sets. A
 * spinner runs until the first page finishes, and after that WebChromeClientImpl shows load
 * progress. Both helper clients and BackClickListener read this activity's package-private view
 * fields directly. The screen also updates a stored detail counter and loads a banner ad. It
 * releases the banner and the WebView on destroy, and releases the WebView when back is pressed on
 * the first page.
 */
package com.ixleto.ruler.cpu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixleto.ruler.cpu.view.RotateLoading;
import com.ixleto.ruler.cpu.view.WebProgressView;
import com.ixleto.ruler.settings.CountStore;
import com.poqwis.ruler.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Calendar;

@SuppressLint("NewApi")
public class WebActivity extends BaseActivity {

    /**
     * Package-private so BackClickListener can destroy and clear it; it is null afterwards, which
     * onDestroy checks.
     */
    WebView webView;
    /**
     * While this is visible, WebChromeClientImpl ignores progress updates; WebViewClientImpl hides
     * it when a page finishes.
     */
    RotateLoading loadingView;
    WebProgressView progressView;
    ImageView backButton;
    private  CountStore prefs = null;
    int count = 0;

    /**
     * Builds the intent this activity expects; initViews reads the same "url" key, so a caller
     * that skips this method must put that extra itself.
     */
    public static Intent newIntent(Context context, String url){
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("url", url);
        return i;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        webView = findViewById(R.id.webView);
        webView.getSettings().setUseWideViewPort( true );//将图片调整到适合WebView的大小
        webView.getSettings().setLoadWithOverviewMode( true );// 缩放至屏幕的大小
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // setInitialScale takes a percentage, and 1 asks for the most zoomed-out start; built-in
        // zoom stays on while its on-screen buttons are hidden.
        webView.setInitialScale(1);
        webView.getSettings().setDomStorageEnabled(true);
        loadingView = findViewById(R.id.loadView);
        progressView = findViewById(R.id.progressView);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new BackClickListener(this));
        // The spinner starts before the load so it shows from the beginning; WebViewClientImpl
        // stops it in onPageFinished.
        loadingView.start();
        // getStringExtra returns null when the intent carries no "url" extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Installing this client sends link taps through WebViewClientImpl, which keeps http and
        // https pages inside this WebView.
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));

        // Uses the same "chizi" file as MainActivity, but this screen works on the separate
        // detailcount key.
        prefs = new CountStore(this, "chizi");

        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DAY_OF_MONTH);

        if((2019==year)&&(month==0)&&((day >= 9)&&(day <= 8))) {
            int detailCount = prefs.getDetailCount();
            if (detailCount <= 2) {
                detailCount += 1;
                prefs.setDetailCount(detailCount);
            } else {
                RelativeLayout bannerContainer = findViewById(R.id.banner_container);
                bannerView = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_DETAIL_BANNER_POS_ID", new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        Log.i("AD_DEMO", "BannerNoAD，eCode=" + error.getErrorCode());
                        Log.i("AD_DEMO", "BannerNoAD，eMsg=" + error.getErrorMsg());
                    }

                    @Override
                    public void onADReceive() {
                        Log.i("AD_DEMO", "onADReceive");
                    }

                    @Override
                    public void onADExposure() {
                        Log.i("AD_DEMO", "onADExposure");
                    }

                    @Override
                    public void onADClosed() {
                        Log.i("AD_DEMO", "onADClosed");
                    }

                    @Override
                    public void onADClicked() {
                        Log.i("AD_DEMO", "onADClicked : " + bannerView.getExt());
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.i("AD_DEMO", "onADLeftApplication");
                    }
                });
                bannerView.loadAD();
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerContainer.addView(bannerView, adParams);
            }
        }
        else {
            // detailcount reads -1 until it is first saved, so it becomes 0 on the first visit and
            // 1 on the second, then stays at 1; the banner is built on every visit in this branch.
            int detailCount = prefs.getDetailCount();
            if(detailCount <= 0) {
                detailCount += 1;
                prefs.setDetailCount(detailCount);
            }

            RelativeLayout bannerContainer = findViewById(R.id.banner_container);
            // Uses the detail-page placement id instead of the list-page one MainActivity uses;
            // the listener only logs.
            bannerView = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_DETAIL_BANNER_POS_ID", new UnifiedBannerADListener() {
                @Override
                public void onNoAD(AdError error) {
                    Log.i("AD_DEMO", "BannerNoAD，eCode=" + error.getErrorCode());
                    Log.i("AD_DEMO", "BannerNoAD，eMsg=" + error.getErrorMsg());
                }

                @Override
                public void onADReceive() {
                    Log.i("AD_DEMO", "onADReceive");
                }

                @Override
                public void onADExposure() {
                    Log.i("AD_DEMO", "onADExposure");
                }

                @Override
                public void onADClosed() {
                    Log.i("AD_DEMO", "onADClosed");
                }

                @Override
                public void onADClicked() {
                    Log.i("AD_DEMO", "onADClicked : " + bannerView.getExt());
                }

                @Override
                public void onADLeftApplication() {
                    Log.i("AD_DEMO", "onADLeftApplication");
                }
            });
            // The request starts first, then the view is added to the container, sized to the
            // banner's own width and height.
            bannerView.loadAD();
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer.addView(bannerView, adParams);
        }
    }

    /**
     * Declared after initViews, but it is an instance field, so it already holds null when
     * initViews assigns it.
     */
    UnifiedBannerView bannerView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history; only on the first page is the WebView destroyed
        // and the screen closed.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if(webView!=null){
                webView.destroy();
                // Clearing the field makes onDestroy skip the WebView.
                webView = null;
            }
            super.onBackPressed();
        }
    }

    /**
     * However the screen closes, the banner and any WebView left are released here.
     */
    @Override
    protected void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
