// Stand-in for the ad SDK's banner (the ad service is not rebuilt here): an empty view that the
// screens add to banner_container. With no ad service, loadAD always reports that no ad came;
// destroy releases the banner.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    public static final int NO_AD = 404;

    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        // Calls onNoAD at once, before loadAD returns; the SDK's banner delivers its result later,
        // after requesting an ad.
        listener.onNoAD(new AdError(NO_AD, "No ad: there is no ad service here"));
    }

    /** Leaves its container and lets go of the listener, and with it the activity. */
    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        listener = null;
    }

    public Map<String, Object> getExt() {
        return Collections.emptyMap();
    }
}
