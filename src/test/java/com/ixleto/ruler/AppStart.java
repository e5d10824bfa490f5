/*
 * Reaches screens the way a user does: launcher() builds whatever activity the package manager
 * resolves as this app's launcher, tap() clicks a tile and returns the start request it recorded,
 * and open() builds the requested screen from that recorded intent.
 */
package com.ixleto.ruler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as Android does: the manifest's launcher activity, then a tap on a tile. */
public final class AppStart {
    private AppStart() {
    }

    public static Activity launcher() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when no launcher activity in this package matches, and the
        // next line then throws a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main.setClassName(info.activityInfo.packageName, info.activityInfo.name))
                .setup().get();
    }

    public static ViewGroup tiles(Activity launcher) {
        // The content frame's first child is the view the launcher passed to setContentView, which
        // must be the ViewGroup of tiles.
        return (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static ShadowActivity.IntentForResult tap(Activity launcher, int tile) {
        tiles(launcher).getChildAt(tile).performClick();
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        // Drops any other recorded starts so the next tap reads only its own request; started is
        // null if the click started nothing.
        shadowOf(launcher).clearNextStartedActivities();
        return started;
    }

    /** Taps a tile of a new launcher and starts the screen that the tap asked for. */
    public static <T extends Activity> T open(int tile, Class<T> type) throws ClassNotFoundException {
        return Robolectric.buildActivity(type, tap(launcher(), tile).intent).setup().get();
    }
}
