/*
 * Static helpers that read and change the system screen-brightness settings through the activity's
 * ContentResolver. The two readers return a fallback instead of throwing when a setting is absent.
 * The two writers switch between automatic and manual mode, then notify observers of the
 * brightness URI.
 */
package com.ixleto.ruler.settings;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

public class BrightnessUtil {
    public static boolean isAutoBrightness(Activity aActivity) {
        // Stays false when the mode setting is missing, so such a device is reported as manual.
        boolean automaticBrightness = false;
        ContentResolver aContentResolver = aActivity.getContentResolver();
        try {
            automaticBrightness = Settings.System.getInt(aContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace(); 
        }
        return automaticBrightness;
    }

    public static int getBrightness(Activity aActivity) {
        // Stays 0 when the setting is missing; otherwise it is the system value, normally 0 to
        // 255.
        int brightness = 0;
        ContentResolver aContentResolver = aActivity.getContentResolver();
        try {
            brightness = Settings.System.getInt(aContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace(); 
        }
        return brightness;
    }

    public static void enableAutoBrightness(Activity aActivity){
        // Writing system settings needs the WRITE_SETTINGS permission; without it putInt throws
        // SecurityException.
        Settings.System.putInt(aActivity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        // Observers registered on the brightness URI, not on the mode URI, are the ones told of
        // the change.
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        aActivity.getContentResolver().
                notifyChange(uri, null);
    }

    public static void disableAutoBrightness(Activity aActivity){
        // Same write as enableAutoBrightness but with the manual value; the brightness level
        // itself is left as it was.
        Settings.System.putInt(aActivity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        aActivity.getContentResolver().
                notifyChange(uri, null);
    }
}
