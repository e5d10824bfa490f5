/*
 * Drives the three measuring screens as a user would, opening each from its launcher tile and
 * dragging on it. The rulers are SurfaceViews, so a shadow gives them a holder that draws onto a
 * bitmap, and each test waits for one posted frame before reading the ruler's fields. Expected
 * readings are worked out from the same step fields the views use.
 */
package com.ixleto.ruler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.ixleto.ruler.view.CycleRulerView1;
import com.ixleto.ruler.view.LandscapeRulerView;
import com.ixleto.ruler.view.PortraitRulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RulerScreensTest.BitmapSurfaceView.class)
public class RulerScreensTest {

    /** The host's part that Robolectric leaves out: a surface that draws onto a bitmap. */
    @Implements(SurfaceView.class)
    public static class BitmapSurfaceView extends ShadowSurfaceView {
        /**
         * One holder per shadowed SurfaceView, reached from a ruler through Shadow.extract.
         */
        private final BitmapHolder holder = new BitmapHolder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        private final Semaphore posted = new Semaphore(0);
        private Bitmap bitmap;

        @Override
        public synchronized Canvas lockCanvas() {
            // Created once at 1000 by 1000 and reused, so every frame paints the same bitmap;
            // synchronized so the lazy creation cannot run twice.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Each posted frame adds one permit, which create() waits for.
            posted.release();
        }

        /** Creates the surface and waits for the frame that the view's render thread draws. */
        void create() throws InterruptedException {
            for (SurfaceHolder.Callback callback : getCallbacks()) {
                callback.surfaceCreated(this);
            }
            // Waits at most ten seconds, so a view that never posts a frame fails here rather than
            // hanging.
            assertTrue(posted.tryAcquire(10, TimeUnit.SECONDS));
        }
    }

    private static <T extends View> T screenView(Activity activity) {
        return (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static <T extends SurfaceView> T shownRuler(int tile, Class<? extends Activity> screen) throws Exception {
        // The ruler is returned only after its surface exists and its first frame has been posted.
        T ruler = screenView(AppStart.open(tile, screen));
        ((BitmapSurfaceView) Shadow.extract(ruler)).holder.create();
        return ruler;
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All three events share one timestamp and one MOVE goes straight to the end point, so the
        // drag arrives as a single step; equal start and end make it a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void portraitRulerReadsTheDraggedGapAndStopsAtItsEnds() throws Exception {
        PortraitRulerView ruler = shownRuler(0, PortraitZhichiActivity.class);
        // The starting gap is 100 inch steps: 100 on the inch scale and 254 on the other, so
        // inchStep is 2.54 cmStep.
        assertEquals(254, ruler.getKedu());
        assertEquals(100, ruler.getKeduIN());

        // The first line sits at halfTextSize, so the second starts 100 inch steps below it.
        float line2 = ruler.halfTextSize + 100 * ruler.inchStep;
        drag(ruler, 50, line2, 50, line2 + 80);
        // Moving it 80 px widens the gap to 100 * inchStep + 80, and each scale reads that gap
        // divided by its own step, rounded.
        assertEquals(Math.round((100 * ruler.inchStep + 80) / ruler.cmStep), ruler.getKedu());
        assertEquals(Math.round((100 * ruler.inchStep + 80) / ruler.inchStep), ruler.getKeduIN());

        drag(ruler, 50, line2 + 80, 50, 100000);
        // With the first line at halfTextSize, the widest gap is the height less twice
        // halfTextSize; the tolerance of 2 covers rounding at that end.
        float lastTick = ruler.screenHeight - 2 * ruler.halfTextSize;
        assertEquals(lastTick / ruler.cmStep, ruler.getKedu(), 2);
        // Dragging the top line far above the screen leaves the gap at its full span.
        drag(ruler, 50, ruler.halfTextSize, 50, -100000);
        assertEquals(lastTick / ruler.cmStep, ruler.getKedu(), 2);
    }

    @Test
    public void landscapeRulerReadsTheDraggedGapAndStopsAtItsEnds() throws Exception {
        LandscapeRulerView ruler = shownRuler(1, LandscapeZhichiActivity.class);
        assertEquals(254, ruler.getKedu());
        assertEquals(100, ruler.getKeduIN());

        // Same checks along x, with edgeMargin as the first line's offset and a 60 px drag.
        float line2 = ruler.edgeMargin + 100 * ruler.inchStep;
        drag(ruler, line2, 50, line2 + 60, 50);
        assertEquals(Math.round((100 * ruler.inchStep + 60) / ruler.cmStep), ruler.getKedu());
        assertEquals(Math.round((100 * ruler.inchStep + 60) / ruler.inchStep), ruler.getKeduIN());

        drag(ruler, line2 + 60, 50, 100000, 50);
        float lastTick = ruler.screenWidth - 2 * ruler.edgeMargin;
        assertEquals(lastTick / ruler.cmStep, ruler.getKedu(), 2);
        drag(ruler, ruler.edgeMargin, 50, -100000, 50);
        assertEquals(lastTick / ruler.cmStep, ruler.getKedu(), 2);
    }

    @Test
    public void protractorReadsTheAngleOfATouch() throws Exception {
        CycleRulerView1 protractor = screenView(AppStart.open(2, CycleRulerActivity.class));
        protractor.draw(new Canvas(Bitmap.createBitmap(protractor.getWidth(), protractor.getHeight(),
                Bitmap.Config.ARGB_8888)));
        assertEquals(60, (int) ReflectionHelpers.getField(protractor, "angle"));

        float centreX = protractor.getWidth() / 2f;
        // Works out to (height + width / 2) / 2: for a 400 by 800 px view, 800 - (800 - 200) / 2 =
        // 500.
        float centreY = protractor.getHeight() - (protractor.getHeight() - protractor.getWidth() / 2f) / 2f;
        // Each row is x offset, y offset, expected angle: up-left at equal offsets reads 45,
        // up-right 135, and a point below the centre reads 0 on the left and 180 on the right.
        float[][] touches = {{-50, -50, 45}, {50, -50, 135}, {-50, 80, 0}, {50, 80, 180}};
        for (float[] touch : touches) {
            drag(protractor, centreX + touch[0], centreY + touch[1], centreX + touch[0], centreY + touch[1]);
            assertEquals((int) touch[2], (int) ReflectionHelpers.getField(protractor, "angle"));
        }
    }
}
