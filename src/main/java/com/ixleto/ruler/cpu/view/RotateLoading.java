/*
 * Animates without a timer: every onDraw paints the arc and at once asks for the next frame, so it
 * spins as long as running stays true.
 */
package com.ixleto.ruler.cpu.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.poqwis.ruler.R;

/**
 * Loading spinner: while running it draws a turning textBlue arc. stop() fades it out, and
 * LoadingAnimatorListener clears running when the fade ends.
 */
public class RotateLoading extends View {
    /**
     * Package-private so LoadingAnimatorListener, in this package, can clear it; while false,
     * onDraw paints nothing and the redraw loop ends.
     */
    boolean running;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float startAngle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setColor(getResources().getColor(R.color.textBlue));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6);
    }

    public void start() {
        running = true;
        // Restores full opacity, since a finished stop() leaves alpha at 0.
        setAlpha(1f);
        invalidate();
    }

    public void stop() {
        // Fades from the current alpha, so stopping mid-fade goes on from there instead of jumping
        // back to opaque.
        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f);
        fade.addListener(new LoadingAnimatorListener(this));
        fade.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }
        arcBounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(arcBounds, startAngle, 270, false, arcPaint);
        // Ten degrees per frame gives one turn every 36 frames; the modulo keeps the angle between
        // 0 and 350.
        startAngle = (startAngle + 10) % 360;
        invalidate();
    }
}
