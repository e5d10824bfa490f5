/*
 * Draws a full-screen, transparent ruler on a SurfaceView, with a centimetre scale along the top
 * edge and an inch scale along the bottom, plus two draggable vertical lines whose distance is
 * read out in both units. drawScale locks the surface canvas, draws both scales, records how far
 * right a line may go, and then calls drawLines. drawLines shades the band between the lines and
 * computes and prints the readings. Touch DOWN picks a line, MOVE shifts it within the bounds, and
 * UP releases it, and each of these redraws through drawScale. The readings and maxX are written
 * only during drawScale, so the getters return the values from the last draw.
 */
package com.ixleto.ruler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class LandscapeRulerView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;

    //标尺左边缘外间距
    public float leftMargin;
    //标尺右边缘外间距
    public float rightMargin;
    //标尺上边缘上间距
    public float topMargin;
    //标尺底边缘下间距
    public float bottomMargin;
    //标尺两边缘隐藏长度
    public float edgeMargin;
    //刻度尺粗细
    public float strokeWidth;
    //刻度高度
    public float tickHeight;

    /**
     * Pixels per hundredth of an inch. The bottom scale advances by this amount per step.
     */
    public float inchStep;

    /**
     * Pixels per tenth of a millimetre. The top scale advances by this amount per step.
     */
    public float cmStep;
    //刻度字号
    public float textSize;
    //读数字号
    public float readoutTextSize;

    /**
     * Fraction of tickHeight used for the tick currently being drawn. drawScale resets it for
     * every step.
     */
    public float tickScale;

    /**
     * Taken from the display metrics rather than the view size, so both scales span the whole
     * display width.
     */
    public int screenWidth;

    public int screenHeight;

    /**
     * Set by selectLine only when a touch lands near a line. While it is false, dragLine does
     * nothing.
     */
    boolean dragging = false;
    // 移动的是不是第一条线
    private boolean draggingLine1 = false;
    //移动的是不是第二条线
    private boolean draggingLine2 = false;
    //第一条线交点
    float lineX;
    //第二条线交点
    float lineX2;
    //标尺画笔
    Paint tickPaint;
    //标线画笔
    Paint indicatorPaint;
    //文本画笔
    Paint textPaint;

    //最大绘制刻度值
    float maxX;

    //触点到第一条线的距离
    float distance1;
    //触点到第二条线的距离
    float distance2;
    /**
     * Touch x from the previous event for each line. A drag moves the line by the change in x, not
     * to the finger position, so the grab offset is kept.
     */
    float lastX;
    float lastX2;

    //读数厘米值
    int cmReading;
    //读数英寸值
    int inchReading;

    public LandscapeRulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions(context);
    }

    public LandscapeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public LandscapeRulerView(Context context) {
        super(context);
        initDimensions(context);
    }

    /**
     * Counts steps from edgeMargin until it reaches screenWidth−edgeMargin. After the top loop,
     * maxX is set to the last step position on the centimetre scale, which is the rightmost place
     * either line may be dragged to. Any exception is logged, and a canvas that was locked is
     * always posted in finally.
     */
    final void drawScale() {
        Canvas canvas = null;
        try {
            canvas = surfaceHolder.lockCanvas();
            // Clears to fully transparent rather than painting a colour, so whatever lies behind
            // the surface shows between the ticks.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);//用来清屏幕
            float x2 = edgeMargin;
            int n2 = 0;
            // Each step is 0.1 mm. Every 10 steps (1 mm) gets a tick, every 50 steps (5 mm) a
            // medium tick, and every 100 steps (1 cm) a full tick labelled with n2/100.
            while (screenWidth - edgeMargin - x2 > 0) {
                tickScale = 0.5f;
                if (n2 % 50 == 0) {
                    if (n2 % 100 == 0) {
                        tickScale = 1f;
                        //长刻度画数值
                        String numberString = String.valueOf(n2 / 100);
                        Rect textBound = new Rect();
                        float textWidth = textPaint.measureText(numberString);
                        textPaint.getTextBounds(numberString, 0, numberString.length(), textBound);
                        // Puts the label baseline below the full-length top tick, with half a text
                        // size of gap plus the glyph height.
                        float textY = tickHeight + textSize / 2 + textBound.height();
                        canvas.drawText(numberString, x2 - textWidth / 2, textY, textPaint);
                    } else {
                        //中等刻度
                        tickScale = 0.75f;
                    }
                }
                // Steps that are not multiples of 10 draw nothing and only advance x. Each tick is
                // a 2 px wide rectangle centred on x.
                if (n2 % 10 == 0) {
                    //上面的刻度
                    RectF startTick = new RectF();
                    startTick.left = x2 - 1;
                    startTick.top = 0;
                    startTick.right = x2 + 1;
                    startTick.bottom = startTick.top + tickHeight * tickScale;
                    canvas.drawRect(startTick, tickPaint);
                }
                x2 += cmStep;
                n2++;
            }
            float x = edgeMargin;
            int n = 0;
            // Same scheme as the top scale, but each step is 0.01 inch, so ticks fall every 0.1
            // inch, medium ticks every half inch and labels every inch. The ticks grow up from the
            // bottom edge.
            while (screenWidth - edgeMargin - x > 0) {
                tickScale = 0.5f;
                if (n % 50 == 0) {
                    if (n % 100 == 0) {
                        tickScale = 1f;
                        //长刻度画数值
                        String numberString = String.valueOf(n / 100);
                        Rect textBound = new Rect();
                        float textWidth = textPaint.measureText(numberString);
                        textPaint.getTextBounds(numberString, 0, numberString.length(), textBound);
                        // Places the label baseline half a text size above the full-length bottom
                        // tick.
                        float textY = screenHeight - tickHeight - textSize / 2;
                        canvas.drawText(numberString, x - textWidth / 2, textY, textPaint);
                    } else {
                        //中等刻度
                        tickScale = 0.75f;
                    }
                }
                if (n % 10 == 0) {
                    //下面的刻度
                    RectF startTick = new RectF();
                    startTick.left = x - 1;
                    startTick.top = screenHeight - tickHeight * tickScale;
                    startTick.right = x + 1;
                    startTick.bottom = screenHeight;
                    canvas.drawRect(startTick, tickPaint);
                }
                x += inchStep;
                n++;
            }

            //最大x轴位置
            maxX = x2 - cmStep;

            //画线
            drawLines(canvas);
        } catch (Exception ex) {
            // Also covers a null canvas from lockCanvas: drawColor then throws, the exception is
            // logged here, and the finally block skips the unlock.
            Log.i("RulerLog02", Log.getStackTraceString(ex));
        } finally {
            if (canvas != null)
                surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Converts sizes with the display metrics and sets up the surface and the three shared paints.
     * It also places the lines so that they start one inch apart.
     */
    private void initDimensions(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        leftMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, metrics);
        rightMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
        bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        readoutTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        // Applying COMPLEX_UNIT_MM gives the pixel length of 1 mm. For example, at 254 px per inch
        // 1 mm is 10 px, so cmStep is 1 px.
        cmStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, metrics) / 10;
        // The pixel length of one inch divided by 100. At 254 px per inch this is 2.54 px per
        // step.
        inchStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, metrics) / 10 / 10;
        tickHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        // The first tick of each scale sits this far in from the left edge. The same amount also
        // limits the lines on the left, and doubled it is the grab distance.
        edgeMargin = textSize / 2;

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Puts the surface above the window and gives it a transparent pixel format, so the
        // cleared areas show through.
        setZOrderOnTop(true);
        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(this);

        //标尺画笔
        tickPaint = new Paint();
        tickPaint.setColor(Color.BLACK);
        //画线画笔
        indicatorPaint = new Paint();
        //标线颜色
        indicatorPaint.setColor(0xff1eb8f8);
        indicatorPaint.setStrokeWidth(0);
        //文本画笔
        textPaint = new Paint();
        //文本字号
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        //刻度颜色
        textPaint.setColor(0xff1eb8f8);
        //初始化标线交点
        lineX = edgeMargin;
        // With the lines one inch apart, the first draw reads 100 hundredths of an inch and 254
        // tenths of a millimetre, shown as 1.00 inch and 2.54 cm.
        lineX2 = edgeMargin + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1, metrics);
        //初始化读数，单位cm和单位IN
        cmReading = 0;
        inchReading = 0;
    }

    /**
     * Draws both lines and the band between them, then rebuilds cmReading and inchReading from the
     * current line positions and prints them.
     */
    private void drawLines(Canvas canvas) {
        String cmString = String.valueOf(cmReading / 100);
        String mmString = String.valueOf(cmReading % 100);
        String inchString = String.valueOf(inchReading / 100);
        String ninchString = String.valueOf(inchReading % 100);
        //直线
        canvas.drawLine(lineX, 0, lineX, screenHeight, indicatorPaint);
        canvas.drawLine(lineX2, 0, lineX2, screenHeight, indicatorPaint);
        //线中间矩形
        RectF middleRect = new RectF();
        // Takes the smaller x as left, so the band is drawn correctly whichever line is on the
        // left.
        middleRect.left = lineX2 > lineX ? lineX : lineX2;
        middleRect.top = 0;
        middleRect.right = lineX2 > lineX ? lineX2 : lineX;
        middleRect.bottom = screenHeight;
        Paint bandPaint = new Paint();
        bandPaint.setAntiAlias(true);
        //标记中间矩形的透明度
        bandPaint.setColor(0x11111111);
        // The band colour has a low alpha, so the ticks under it stay visible.
        canvas.drawRect(middleRect, bandPaint);
        //画读数值
        Paint readoutPaint = new Paint();
        readoutPaint.setAntiAlias(true);
        //读数字色
        readoutPaint.setColor(0xff666666);
        readoutPaint.setTextSize(readoutTextSize);
        // abs makes the reading independent of which line is on the left. For example, 254 px
        // apart at cmStep 1 px gives 254, shown as 2.54 cm.
        cmReading = Math.abs(Math.round((lineX2 - lineX) / cmStep));
        inchReading = Math.abs(Math.round((lineX2 - lineX) / inchStep));
        // The readout positions are fixed pixel offsets added to dp sizes, so the text does not
        // move with the lines.
        float readoutX = leftMargin + 100;
        float readoutCmY = tickHeight + textSize / 2 + 300;

        float readoutInchY = tickHeight + textSize / 2 + 400;
        canvas.drawText(String.format("%.2f", (double) cmReading / 100) + " cm", readoutX, readoutCmY, readoutPaint);
        canvas.drawText(String.format("%.2f", (double) inchReading / 100) + " inch", readoutX, readoutInchY, readoutPaint);
    }

    private void selectLine(float x, float y) {
        distance1 = Math.abs(x - lineX);
        if (distance1 <= edgeMargin * 2) {
            lastX = x;
            dragging = true;
            draggingLine1 = true;
        } else {
            distance2 = Math.abs(x - lineX2);
            if (distance2 <= edgeMargin * 2) {
                lastX2 = x;
                dragging = true;
                draggingLine2 = true;
            }
        }
    }

    /**
     * Moves the grabbed line by the finger's movement since the last event and clamps it to
     * [edgeMargin, maxX]. maxX comes from the last drawScale, and it stays 0 until the first draw.
     * Each move redraws.
     */
    private void dragLine(float x, float y) {
        if (dragging) {
            if (draggingLine1) {
                float offset = x - lastX;
                lineX = lineX + offset;
                if (lineX < edgeMargin) {
                    lineX = edgeMargin;
                } else if (lineX > maxX) {
                    lineX = maxX;
                }
                lastX = x;
                drawScale();
            } else if (draggingLine2) {
                float offset = x - lastX2;
                lineX2 = lineX2 + offset;
                if (lineX2 < edgeMargin) {
                    lineX2 = edgeMargin;
                } else if (lineX2 > maxX) {
                    lineX2 = maxX;
                }
                lastX2 = x;
                drawScale();
            }
        }
    }


    /**
     * Clears all drag state and redraws. The next touch has to select a line again before MOVE
     * events have any effect.
     */
    private void releaseLine(float x, float y) {
        dragging = false;
        lastX = -1;
        lastX2 = -1;
        draggingLine1 = false;
        draggingLine2 = false;
        drawScale();
    }

    /**
     * Distance between the lines in tenths of a millimetre, as computed in the last drawLines.
     */
    public int getKedu() {
        return cmReading;
    }

    /**
     * Distance between the lines in hundredths of an inch, as computed in the last drawLines.
     */
    public int getKeduIN() {
        return inchReading;
    }

    public float getLineX() {
        return lineX;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //根据触摸事件进行回调
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectLine(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                dragLine(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseLine(event.getX(), event.getY());
                break;
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture after
        // DOWN.
        return true;
    }

    public void setKedu(int cmReading) {
        // drawScale recomputes cmReading from the line positions, so the second line moves to give
        // it.
        this.cmReading = cmReading;
        lineX2 = lineX + cmReading * cmStep;
        drawScale();
    }

    public void setKeduIN(int inchReading) {
        // Like setKedu it moves the second line, but it does not redraw.
        this.inchReading = inchReading;
        lineX2 = lineX + inchReading * inchStep;
    }

    /**
     * Moves only the first line and does not clamp it. Because the second line stays where it is,
     * the reading recomputed on this redraw changes.
     */
    public void setLineX(float lineX) {
        this.lineX = lineX;
        drawScale();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts a new LandscapeRenderThread, bound to this view, each time the surface is
        // created.
        new LandscapeRenderThread(this).start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

}
