/*
 * ProgressBar that draws, in place of the default drawing, a flat bar whose width is the given
 * percentage of the view width, colored textBlue unless setTintColor changes it.
 */
package com.ixleto.ruler.cpu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.poqwis.ruler.R;

public class WebProgressView extends ProgressBar {
    private int progress = 10;

    private Paint paint;

    public WebProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.textBlue);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At 100 or more nothing is drawn, so the bar disappears when progress reaches 100.
        if (progress < 100) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Values below 10 are raised to 10; e.g. progress 3 on a 500px view draws 50px,
            // progress 40 draws 200px.
            canvas.drawRect(0, 0, width * Math.max(progress,10) / 100, height, paint);
        }
    }

    @Override
    public synchronized void setProgress(int p) {
        progress = p;
        // postInvalidate lets setProgress be called from any thread.
        postInvalidate();
    }

    public void setTintColor(int color) {
        paint.setColor(color);
    }
}
