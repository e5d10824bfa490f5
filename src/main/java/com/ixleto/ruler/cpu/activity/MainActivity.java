/*
 * Hosts the content-feed screen. initViews places MainFragment in contentContainer, updates the
 * stored list counter and loads a banner ad into banner_container. The banner view is kept in a
 * field so onDestroy can release it. The back key goes to the fragment MainFragment is currently
 * showing, and the activity finishes only when that fragment reports it has nothing to go back to.
 */
package com.ixleto.ruler.cpu.activity;

import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixleto.ruler.cpu.fragment.MainFragment;
import com.ixleto.ruler.settings.CountStore;
import com.poqwis.ruler.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Calendar;

public class MainActivity extends BaseActivity {

    /**
     * Opened on the preference file "chizi", the same file WebActivity uses for its detail
     * counter.
     */
    private CountStore prefs = null;

    /**
     * Set only when a banner is built; onDestroy checks it for null before releasing it.
     */
    UnifiedBannerView bannerView = null;
    int count = 0;

    @Override
    protected void initViews() {
        // Adding the fragment to contentContainer is what lets onKeyDown find it later by that
        // container id.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(R.id.contentContainer, MainFragment.newInstance());
        trans.commit();

        prefs = new CountStore(this, "chizi");

        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        int month = ca.get(Calendar.MONTH);
        int day = ca.get(Calendar.DAY_OF_MONTH);

        if((2019==year)&&(month==0)&&((day >= 9)&&(day <= 8))) {
            int listCount = prefs.getListCount();
            if (listCount <= 2) {
                listCount += 1;
                prefs.setListCount(listCount);
            } else {
                RelativeLayout bannerContainer = findViewById(R.id.banner_container);
                bannerView = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_LIST_BANNER_POS_ID", new UnifiedBannerADListener() {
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
        else{
            // listcount reads -1 until it is first saved, so the first visit stores 0, the second
            // stores 1, and later visits leave it at 1; the banner below is built on every visit
            // in this branch.
            int listCount = prefs.getListCount();
            if (listCount <= 0) {
                listCount += 1;
                prefs.setListCount(listCount);
            }

            RelativeLayout bannerContainer = findViewById(R.id.banner_container);
            // The listener only logs; onNoAD writes the SDK's error code and message so failed
            // loads can be traced in logcat.
            bannerView = new UnifiedBannerView(this, "YOUR_GDT_APP_ID", "YOUR_LIST_BANNER_POS_ID", new UnifiedBannerADListener() {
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
                    // Reads the bannerView field, which is already assigned by the time a click
                    // can arrive.
                    Log.i("AD_DEMO", "onADClicked : " + bannerView.getExt());
                }

                @Override
                public void onADLeftApplication() {
                    Log.i("AD_DEMO", "onADLeftApplication");
                }
            });
            // The ad is requested first and the view then attached, with WRAP_CONTENT both ways so
            // the container takes the banner's own size.
            bannerView.loadAD();
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer.addView(bannerView, adParams);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        // bannerView stays null when no banner was built, hence the check.
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.i("ruler_dev", "onKeyDown is KeyEvent.KEYCODE_BACK");
                // Expects the fragment in contentContainer to be a MainFragment; a null or a
                // fragment of another type throws and lands in the catch below.
                MainFragment mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.contentContainer);
                // goBack returns false when the current page cannot step back, and that is the cue
                // to close the screen.
                boolean isBack = mainFragment.getCurrentFragment().goBack(keyCode);
                if (!isBack) {
                    Log.i("ruler_dev", "normal finish");
                    finish();
                }
                // The back key is always reported as handled, so the default back handling never
                // runs here.
                ret = true;
            } else {
                ret = super.onKeyDown(keyCode, event);
            }
        }catch(Exception ex){
            ex.printStackTrace();
            ret = true;
            finish();
        }
        return ret;
    }
}
