/*
 * Checks the launcher as the manifest starts it: four tiles, each titled through
 * R.id.view_item_txt, and each tap asking for its own screen with a set request code.
 */
package com.ixleto.ruler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ixleto.ruler.cpu.activity.MainActivity;
import com.poqwis.ruler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void fourTilesEachStartTheirScreenWithTheirRequestCode() throws Exception {
        Activity launcher = AppStart.launcher();
        assertEquals(4, AppStart.tiles(launcher).getChildCount());
        String[] titles = {"竖屏直尺", "横屏直尺", "量角尺", "资讯"};
        // This MainActivity is the imported cpu.activity screen behind the fourth tile, not the
        // launcher class of the same name in this package.
        Class<?>[] screens = {PortraitZhichiActivity.class, LandscapeZhichiActivity.class,
                CycleRulerActivity.class, MainActivity.class};
        // Tiles 2 and 3 share request code 3, so the codes are checked per tile, not for
        // uniqueness.
        int[] requestCodes = {2, 1, 3, 3};
        for (int i = 0; i < 4; i++) {
            TextView title = AppStart.tiles(launcher).getChildAt(i).findViewById(R.id.view_item_txt);
            assertEquals(titles[i], title.getText().toString());
            ShadowActivity.IntentForResult started = AppStart.tap(launcher, i);
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(requestCodes[i], started.requestCode);
        }
    }
}
