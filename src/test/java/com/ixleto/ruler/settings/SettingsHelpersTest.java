/*
 * Checks BrightnessUtil against Robolectric's system settings and change notifications, and checks
 * that CountStore's seven counters have set defaults and survive a new instance under the same
 * name.
 */
package com.ixleto.ruler.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpersTest {

    @Test
    public void brightnessUtilReadsAndSwitchesAutomaticBrightness() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // With no SCREEN_BRIGHTNESS value stored, getBrightness gives 0.
        assertEquals(0, BrightnessUtil.getBrightness(activity));
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        assertEquals(120, BrightnessUtil.getBrightness(activity));

        List<Uri> notified = new ArrayList<>();
        Uri brightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        activity.getContentResolver().registerContentObserver(brightness, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                notified.add(uri);
            }
        });
        BrightnessUtil.enableAutoBrightness(activity);
        assertTrue(BrightnessUtil.isAutoBrightness(activity));
        BrightnessUtil.disableAutoBrightness(activity);
        assertFalse(BrightnessUtil.isAutoBrightness(activity));
        // Notifications are checked only after idling the main looper, which runs any delivery
        // posted to it.
        ShadowLooper.idleMainLooper();
        // One notification each for enable and disable, both on the brightness URI the observer
        // watches.
        assertEquals(List.of(brightness, brightness), notified);
    }

    @Test
    public void countStoreKeepsEachCounterInItsFileWithItsDefault() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CountStore store = new CountStore(activity, "chizi");
        // Defaults differ: most counters start at -1, interCount at 0 and bgPic at 2.
        assertEquals(-1, store.getCount());
        assertEquals(0, store.getInterCount());
        assertEquals(-1, store.getRsplashCount());
        assertEquals(-1, store.getListCount());
        assertEquals(-1, store.getDetailCount());
        assertEquals(-1, store.getColumnCount());
        assertEquals(2, store.getBgPic());

        store.setCount(1);
        store.setInterCount(2);
        store.setRsplashCount(3);
        store.setListCount(4);
        store.setDetailCount(5);
        store.setColumnCount(6);
        store.setBgPic(7);
        // A fresh store under the same name reads back all seven values, so each setter persists.
        CountStore reread = new CountStore(activity, "chizi");
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), List.of(reread.getCount(), reread.getInterCount(),
                reread.getRsplashCount(), reread.getListCount(), reread.getDetailCount(),
                reread.getColumnCount(), reread.getBgPic()));
        // A store under another name keeps separate values and still shows the default.
        assertEquals(-1, new CountStore(activity, "other").getCount());
    }
}
