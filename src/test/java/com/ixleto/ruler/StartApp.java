/*
 * Runs in native graphics mode so drawing the decor view puts real pixels into the bitmap;
 * Robolectric's legacy graphics mode does not render drawing into bitmaps.
 */
package com.ixleto.ruler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.poqwis.ruler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the manifest's launcher under Robolectric, prints each
 * tile's title and writes a screenshot. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity launcher = AppStart.launcher();
        for (int i = 0; i < AppStart.tiles(launcher).getChildCount(); i++) {
            TextView title = AppStart.tiles(launcher).getChildAt(i).findViewById(R.id.view_item_txt);
            System.out.println("tile " + (i + 1) + ": " + title.getText());
        }
        // The decor view covers the whole window, so the shot holds everything setContentView put
        // there.
        View screen = launcher.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Resolved against the working directory; FileOutputStream throws if the target folder
        // does not exist.
        File png = new File("target/launcher.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }
}
