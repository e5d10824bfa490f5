/*
 * Draws a half-circle protractor that the user sets by touch, and shows the chosen angle in a ring
 * in the top-right corner. onDraw reads the view size, derives radius and bottomOffset, moves the
 * origin to the middle of the baseline, and draws the ticks, labels, arc and pointer there. It
 * then restores the canvas and draws the corner ring. Touch events go through updateAngle, which
 * turns the touch point into a pointer end and a whole-degree angle and then calls invalidate.
 * updateAngle depends on the sizes that onDraw stores, so it gives a usable angle only after the
 * first draw.
 */
package com.ixleto.ruler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class CycleRulerView1 extends View {

    //刻度高度
    private float tickLength;
    //刻度字号
    private float numberTextSize;
    //初始角度
    private int defaultAngle = 60;
    /**
     * Last reading in whole degrees. It starts at defaultAngle, and updateAngle keeps it in
     * 0..180, with 0 at the left end of the baseline and 180 at the right end.
     */
    private int angle = defaultAngle;
    //外圈半径
    public float outerRadius;
    //内圈半径
    public float innerRadius;
    //控件宽度
    private int viewWidth;
    //控件高度
    private int viewHeight;
    //半径（控件宽度/2）
    private float radius;
    //底边距离
    private float bottomOffset;
    //指针端点坐标
    private RulerPoint indicatorPoint;
    public float markerOffset;
    //圆环粗细
    public float strokeWidth;
    public float textSize;
    public float smallTextSize;

    public CycleRulerView1(Context context) {
        super(context);
        initDimensions(context);
    }

    public CycleRulerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions(context);
    }

    public CycleRulerView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions(context);
    }

    /**
     * Builds a short straight path, one text width long, centred on the label point, for
     * drawTextOnPath. The path follows the tangent of the arc at that angle. The horizontal span
     * is width·cos(|90−angle|) and the vertical span is width·sin(|90−angle|). For example, at 30°
     * a 20 px label spans 10 px across and about 17.3 px up.
     */
    private Path buildTextPath(String text, Paint paint, double angle, float radius) {

        double diffAngle = Math.abs(90 - angle);
        float textWidth = paint.measureText(text);
        float textHeightOffset = (float) (textWidth * Math.sin(diffAngle / 180 * Math.PI));
        float textHeight = Math.abs(textHeightOffset);
        textWidth = Math.abs((float) (textWidth * Math.cos(diffAngle / 180 * Math.PI)));

        RulerPoint textPointOrigin = polarPoint(radius, angle);
        RulerPoint textPointEnd = new RulerPoint(this);
        RulerPoint textPointStart = new RulerPoint(this);
        // On the left half (below 90°) the path rises from start to end. On the right half it
        // falls. Either way the text leans along the arc, and at exactly 90° it lies flat.
        if (angle < 90) {
            //x轴在第一象限上升的变换
            textPointEnd.setPointX(-textPointOrigin.getPointX() + textWidth / 2);
            textPointEnd.setPointY(-textPointOrigin.getPointY() - textHeight / 2);
            textPointStart.setPointX(-textPointOrigin.getPointX() - textWidth / 2);
            textPointStart.setPointY(-textPointOrigin.getPointY() + textHeight / 2);
        } else {
            //x轴在第二象限下降的变换
            textPointEnd.setPointX(-textPointOrigin.getPointX() + textWidth / 2);
            textPointEnd.setPointY(-textPointOrigin.getPointY() + textHeight / 2);
            textPointStart.setPointX(-textPointOrigin.getPointX() - textWidth / 2);
            textPointStart.setPointY(-textPointOrigin.getPointY() - textHeight / 2);
        }
        Path textPath = new Path();
        textPath.moveTo(textPointStart.getPointX(), textPointStart.getPointY());
        textPath.lineTo(textPointEnd.getPointX(), textPointEnd.getPointY());
        return textPath;
    }

    /**
     * Returns the point in plain maths orientation, with x = r·cos and y = r·sin. Callers negate
     * both coordinates so that 0° falls on the left and the points sit above the translated
     * origin, where y grows downward.
     */
    private RulerPoint polarPoint(float radius, double angle) {
        float x = (float) (radius * Math.cos(angle / 180 * Math.PI));
        float y = (float) (radius * Math.sin(angle / 180 * Math.PI));
        return new RulerPoint(this, x, y);
    }

    /**
     * Converts every size from dp using the display metrics, so the drawing scales with screen
     * density.
     */
    private void initDimensions(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
        numberTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, metrics);
        outerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, metrics);
        innerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        markerOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);

        // These later assignments replace the earlier values, so the ring uses 36 and 30 dp radii,
        // a 3 dp stroke and 30 dp digits.
        outerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, metrics);
        innerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
    }

    /**
     * 绘制右上角刻度点刻度数值
     *
     * @param canvas
     */
    private void drawCenterIndicator(Canvas canvas) {
        // Draws in untranslated view coordinates. The ring centre (viewWidth−outerRadius,
        // outerRadius) makes the outer circle touch the top and right edges.
        String degreeString = String.valueOf(angle);

        String smallDegreeString = String.valueOf(angle % 10);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff1eb8f8);
        textPaint.setTextSize(textSize);
        float textWidth = textPaint.measureText(degreeString);
        Rect textBound = new Rect();
        textPaint.getTextBounds(degreeString, 0, degreeString.length(), textBound);

        Paint smallTextPaint = new Paint();
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setColor(0xff666666);
        smallTextPaint.setTextSize(smallTextSize);
        float smallTextWidth = smallTextPaint.measureText(smallDegreeString);
        Rect smallTextBound = new Rect();
        smallTextPaint.getTextBounds(smallDegreeString, 0, smallDegreeString.length(), smallTextBound);

        //画刻度点圆
        Paint pointPaint = new Paint();
        pointPaint.setColor(Color.WHITE);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        //画圆环画笔
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(0xff999999);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        // Fills both circles white first, so the grey outlines drawn after them stay on top.
        canvas.drawCircle(viewWidth - outerRadius, outerRadius, outerRadius, pointPaint);
        canvas.drawCircle(viewWidth - outerRadius, outerRadius, innerRadius, pointPaint);
        canvas.drawCircle(viewWidth - outerRadius, outerRadius, outerRadius, circlePaint);
        circlePaint.setColor(0xff666666);
        canvas.drawCircle(viewWidth - outerRadius, outerRadius, innerRadius, circlePaint);
        circlePaint.setColor(0xff999999);

        // Centres the degree text in the ring: it shifts left by half the measured width and moves
        // the baseline down by half the glyph-bound height.
        canvas.drawText(degreeString, viewWidth - outerRadius - textWidth / 2, outerRadius + textBound.height() / 2, textPaint);
    }

    private void onTouchDown(RulerPoint point) {

        updateAngle(point);
    }

    private void onTouchMove(RulerPoint point) {

        updateAngle(point);
    }

    private void onTouchUp(RulerPoint point) {

    }

    /**
     * Takes the vector from the protractor origin to the touch, scales it to length radius to get
     * the pointer end, and reads its angle with atan.
     */
    private void updateAngle(RulerPoint point) {

        float originX = viewWidth / 2.0f;
        float originY = viewHeight - bottomOffset;

        // A touch below the baseline is moved up onto it, so the angle never leaves the upper
        // half-plane.
        if (point.getPointY() > originY) {
            point.setPointY(originY);
        }
        float relativeX = (point.getPointX() - originX);
        float relativeY = (point.getPointY() - originY);
        double ratio = Math.sqrt(relativeX * relativeX + relativeY * relativeY);
        float indicatorX = (float) ((relativeX / ratio) * radius);
        float indicatorY = (float) ((relativeY / ratio) * radius);
        indicatorPoint = new RulerPoint(this, indicatorX, indicatorY);
        // For example, relX=−100 and relY=−100 give atan(1) = 45°. relX=100 and relY=−100 give
        // −45°, which becomes 135° below. A touch straight above the centre divides by 0.0f, which
        // gives −Infinity, so atan returns −90°, and adding 180 makes it 90°.
        double radian = Math.atan(relativeY / relativeX);
        angle = (int) Math.round(radian / Math.PI * 180);
        // atan only covers −90°..90°. Touches on the right side get 180 added so that angles run
        // on from 90 up to 180.
        if (relativeX >= 0) {
            angle += 180;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画布宽度
        viewWidth = getWidth();
        //画布高度
        viewHeight = getHeight();
        //半径
        radius = viewWidth / 2.0f;

        Paint mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        // Centres the half-circle, whose height is radius = width/2, vertically. For example, a
        // 400×300 view gives radius 200 and bottomOffset (300−200)/2 = 50, so the baseline is at
        // y=250 and the top of the arc at y=50.
        bottomOffset = (viewHeight - viewWidth / 2.0f) / 2.0f;
        RectF oval1 = new RectF(0, bottomOffset, viewWidth, viewWidth + bottomOffset);
        canvas.save();
        // From here until restore, (0,0) is the centre of the baseline, so all the polar points
        // can be drawn directly.
        canvas.translate(viewWidth / 2, viewHeight - bottomOffset);

        Paint tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(1);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(numberTextSize);
        //画刻度，步长为1
        for (int i = 1; i < 180; i++) {
            RulerPoint startPoint = polarPoint(radius, i);
            float startX = startPoint.getPointX();
            float startY = startPoint.getPointY();
            float stopX;
            float stopY;
            float lineOffset;
            // Multiples of 10 get a full-length tick and a number. Other multiples of 5 get a tick
            // three quarters as long. All other degrees get a tick half as long.
            if (i % 5 == 0) {
                if ((i & 1) == 0) {
                    //刻度为整10单位的长刻度
                    lineOffset = radius - tickLength;
                    RulerPoint stopPoint = polarPoint(lineOffset, i);
                    stopX = stopPoint.getPointX();
                    stopY = stopPoint.getPointY();
                    String numberString = String.valueOf(i);
                    // Places the number inside the tick, leaving a further 1.25 text heights of
                    // gap from the tick end.
                    float textRadius = radius - tickLength - numberTextSize * 5 / 4;
                    canvas.drawTextOnPath(numberString, buildTextPath(numberString, textPaint, i, textRadius), 0, 0, textPaint);
                } else {
                    //刻度为单单位且是5的倍数的中长刻度
                    lineOffset = radius - tickLength * 3 / 4;
                    RulerPoint stopPoint = polarPoint(lineOffset, i);
                    stopX = stopPoint.getPointX();
                    stopY = stopPoint.getPointY();
                }
            } else {
                //其他刻度为短刻度
                lineOffset = radius - tickLength / 2;
                RulerPoint stopPoint = polarPoint(lineOffset, i);
                stopX = stopPoint.getPointX();
                stopY = stopPoint.getPointY();
            }
            // Negating both ends flips the maths-oriented points into the upper half, with degree
            // 1 on the left.
            canvas.drawLine(-stopX, -stopY, -startX, -startY, tickPaint);
        }

        Paint stripePaint = new Paint();
        stripePaint.setAntiAlias(true);
        stripePaint.setStrokeWidth(1);
        stripePaint.setStyle(Paint.Style.STROKE);
        RectF oval = new RectF();
        oval.left = -viewWidth / 2.0f;
        // viewHeight−2·bottomOffset works out to radius. With 400×300 the bounds are −200..200
        // both ways, so the oval is the full circle around the origin.
        oval.top = bottomOffset * 2 - viewHeight;
        oval.right = viewWidth / 2.0f;
        oval.bottom = viewHeight - bottomOffset * 2;
        // Android arc angles run clockwise from +x, so a sweep from 180 to 360 is the upper half.
        // useCenter=true also closes the arc along the baseline.
        canvas.drawArc(oval, 180, 180, true, stripePaint);
        // Marks the centre of the baseline with a short upward stroke, one tickLength long.
        canvas.drawLine(0, 0, 0, -tickLength, tickPaint);
        // indicatorPoint is already in screen orientation, because it comes from touch offsets, so
        // it is not negated. The default pointer is a maths-oriented polar point and is negated
        // like the ticks.
        if (indicatorPoint != null) {
            canvas.drawLine(0, 0, indicatorPoint.getPointX(), indicatorPoint.getPointY(), tickPaint);
        } else {
            RulerPoint defaultIndicator = polarPoint(radius, defaultAngle);
            canvas.drawLine(0, 0, -defaultIndicator.getPointX(), -defaultIndicator.getPointY(), tickPaint);
        }
        // Restores before drawing the corner ring, so the ring uses view coordinates rather than
        // the translated origin.
        canvas.restore();
        drawCenterIndicator(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(new RulerPoint(this, event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(new RulerPoint(this, event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(new RulerPoint(this, event.getX(), event.getY()));
                break;
        }
        // Returning true claims the gesture, so this view keeps receiving the MOVE and UP events
        // after DOWN.
        return true;
    }
}
