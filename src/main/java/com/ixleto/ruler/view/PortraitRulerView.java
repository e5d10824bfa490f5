/*
 * Draws a ruler on a transparent SurfaceView, with centimetre ticks down the left edge, inch ticks
 * down the right, and two horizontal measuring lines whose gap is shown as a readout. init
 * converts dp, mm and inch sizes to pixels from the display metrics and registers the view as its
 * own surface callback. surfaceCreated starts a thread for the first drawRuler pass. Touch events
 * pick a line on down, shift it by each move and redraw, then redraw once more on release. Each
 * drawRuler sets maxY, which bounds dragging, and drawReadout recomputes cmValue and inchValue
 * from the line gap.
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

public class PortraitRulerView extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder surfaceHolder;
	// 屏幕的宽，高
	public int screenWidth;
	public int screenHeight;

	// cm读数，cm步长，inch读数，inch步长
	int cmValue;
	/**
	 * Pixels per tenth of a millimetre, so one cmValue unit is a hundredth of a centimetre and 100
	 * steps make a centimetre.
	 */
	public float cmStep;

	int inchValue;
	/**
	 * Pixels per hundredth of an inch, so 100 steps make an inch.
	 */
	public float inchStep;
	
	
	float lineX;
	public float tickLength;
	public float textSize;
	public float tickScale;
	float line1Y;
	float distance1;
	float lastTouchY1;
	float line2Y;
	float distance2;
	float lastTouchY2;
	public float halfTextSize;
	public float labelX;
	public float offsetLarge;
	public float offsetSmall;
	public float tinyMargin;

	/**
	 * Lowest y a measuring line may be dragged to; only drawRuler sets it, so it is zero until the
	 * first pass.
	 */
	float maxY;
	Paint tickPaint;
	Paint linePaint;
	Paint textPaint;
	public float rulerPadding;
	public float labelTextSize;
	// 触摸事件处理
	boolean dragging = false;
	/**
	 * onTouchDown sets at most one of these flags and onTouchUp clears both.
	 */
	private boolean draggingLine1 = false;
	private boolean draggingLine2 = false;

	public int getKedu() {
		return cmValue;
	}

	public int getKeduIN() {
		return inchValue;
	}

	public float getLineX() {
		return this.lineX;
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		
		// 获取屏幕dpi信息
		DisplayMetrics metric = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metric);
		
		// 根据屏幕修正各项值
		labelX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
				metric);
		offsetLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				40, metric);
		offsetSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				20, metric);
		tinyMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				metric);
		rulerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				40, metric);
		labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				20, metric);
		// At 160 dpi a millimetre is 160 / 25.4 ≈ 6.30 px, so cmStep ≈ 0.63 px, and inchStep is
		// 160 / 100 = 1.6 px.
		cmStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1,
				metric) / 10;// cm
		inchStep = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1,
				metric) / 10) / 10;// inch
		tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
				metric);
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				metric);
		halfTextSize = textSize / 2;
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		
		// 设置surface透明
		this.setZOrderOnTop(true);
		this.getHolder().setFormat(PixelFormat.TRANSPARENT);
		surfaceHolder = this.getHolder();
		surfaceHolder.addCallback(this);
		
		// 初始化画笔
		tickPaint = new Paint();
		tickPaint.setColor(Color.BLACK);
		linePaint = new Paint();
		linePaint.setColor(0xff1f68b8);
		linePaint.setStrokeWidth(0);
		textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setColor(0xff1f68b8);

		// 初始化标尺的位置坐标
		line1Y = halfTextSize;
		// The lines start one inch apart, so at 160 dpi the first readout is round(160 / 0.63) =
		// 254, shown as 2.54 cm, and 160 / 1.6 = 100, shown as 1.00 inch.
		line2Y = halfTextSize
				+ TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, 1,
						metric);
		cmValue = 0;
		inchValue = 0;
	}

	public PortraitRulerView(Context context) {
		super(context);
		init(context);
	}

	public PortraitRulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PortraitRulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/*
	 * 在屏幕左侧绘制cm刻度线，右侧绘制inch刻度线，然后绘制两条测量线及读数。
	 */
	final void drawRuler() {
		// 清除原图
		Canvas canvas = null;
		try {
			// If lockCanvas returns null, drawColor throws, the catch logs it and nothing is
			// posted.
			canvas = surfaceHolder.lockCanvas();
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			// 开始画刻度
			// 刻度起始位置
			float cm0YOffset = halfTextSize;
			// 计步器
			int i = 0;

			// cm
			float h = cm0YOffset;
			// The loop stops halfTextSize short of the bottom, the same margin the scale starts
			// with at the top.
			for (; screenHeight - halfTextSize - h > 0; h += cmStep, i++) {
				// 刻度长度比例
				tickScale = 0.5f;
				// Every 10 steps (1 mm) gets a short tick, every 50 (half a cm) a three-quarter
				// tick, and every 100 (1 cm) a full tick with the centimetre number.
				if (i % 50 == 0) {
					tickScale = 0.75f;
					// 每厘米画一个数字
					if (i % 100 == 0) {
						tickScale = 1f;
						String str = String.valueOf(i / 100);
						Rect bounds = new Rect();
						float textWidth = textPaint.measureText(str);
						textPaint.getTextBounds(str, 0, str.length(), bounds);

						// Adding half the text's bound height centres the number vertically on its
						// tick.
						canvas.drawText(str, tickLength + textSize / 2, h
								+ (bounds.height() / 2), textPaint);
					}

				}
				// 画刻度线
				if (i % 10 == 0) {
					// Each tick is a filled rect 2 px tall centred on h.
					RectF point = new RectF();
					point.left = 0;// 起点的X坐标
					point.top = h - 1;// 起点的Y坐标
					point.right = point.left + tickLength * tickScale;// 终点的X坐标
					point.bottom = h + 1;// 终点的Y坐标
					canvas.drawRect(point, tickPaint);

				}
			}
			i = 0;
			// inch

			for (float w = cm0YOffset; screenHeight - halfTextSize - w > 0; w += inchStep, i++) {
				tickScale = 0.5f;
				if (i % 50 == 0) {
					tickScale = 0.75f;
					// 每英寸画一个数字
					if (i % 100 == 0) {
						tickScale = 1f;
						String str = String.valueOf(i / 100);
						Rect bounds = new Rect();
						float textWidth = textPaint.measureText(str);
						textPaint.getTextBounds(str, 0, str.length(), bounds);
						canvas.drawText(str, screenWidth - tickLength - textSize
								/ 2 - textWidth / 2, w + bounds.height() / 2,
								textPaint);
					}

				}
				// 画刻度线
				if (i % 10 == 0) {
					RectF point = new RectF();
					point.left = screenWidth - tickLength * tickScale;
					point.top = w - 1;
					point.right = screenWidth;
					point.bottom = w + 1;
					canvas.drawRect(point, tickPaint);

				}

			}

			// h is already one step past the last position that passed the loop test, so stepping
			// back gives the lowest drawn cm step, which onTouchMove uses as the drag limit.
			this.maxY = h - cmStep;
			// The readout goes onto the same locked canvas, so it is posted in the same frame as
			// the ticks.
			drawReadout(canvas);
		} catch (Exception e) {
			Log.i("RulerView",Log.getStackTraceString(e));
		} finally {
			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The first frame is drawn off the UI thread, and later frames come from touch handling on
		// the thread that delivers events.
		new PortraitRenderThread(this).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	private void onTouchDown(float eventX, float eventY) {
		distance1 = Math.abs(eventY - line1Y);
		// A touch within textSize of the first line grabs it, and the second line is tested only
		// when the first misses, so the first wins when both are in reach. A touch near neither
		// leaves dragging false, so moves are ignored.
		if (distance1 <= halfTextSize * 2) { // 在第一条线周边
			lastTouchY1 = eventY;
			dragging = true;
			draggingLine1 = true;
		} else {
			distance2 = Math.abs(eventY - line2Y);
			if (distance2 <= halfTextSize * 2) { // 在第二条线周边
				lastTouchY2 = eventY;
				dragging = true;
				draggingLine2 = true;
			}
		}
	}

	private void drawReadout(Canvas canvas) {
		
		String kedu = String.valueOf(cmValue / 100);
		String keduMM = String.valueOf(cmValue % 100);
		String keduIN = String.valueOf(inchValue / 100);
		String keduINMM = String.valueOf(inchValue % 100);

		canvas.drawLine(0, line1Y, screenWidth, line1Y, linePaint);
		canvas.drawLine(0, line2Y, screenWidth, line2Y, linePaint);
		
		RectF topRF = new RectF();
		topRF.left = 0;
		// The shaded band spans from the upper line to the lower one, whichever order they are in.
		topRF.top = line2Y > line1Y ? line1Y : line2Y; 
		topRF.right = screenWidth;
		topRF.bottom = line2Y > line1Y ? line2Y : line1Y;
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0x11111111);
		canvas.drawRect(topRF, paint);

		Paint readoutPaint = new Paint();
		readoutPaint.setAntiAlias(true);
		readoutPaint.setColor(0xff666666);
		readoutPaint.setTextSize(labelTextSize);
		// Both readings come from the absolute gap counted in steps, so swapping the lines gives
		// the same value, and they overwrite whatever setKedu or setKeduIN stored.
		cmValue = Math.abs(Math.round((line2Y - line1Y) / cmStep));
		inchValue = Math.abs(Math.round((line2Y - line1Y) / inchStep));
		canvas.drawText(String.format("%.2f", cmValue / 100.00) + " cm",
				labelX + 100, tickLength + textSize / 2 + 300, readoutPaint);
		canvas.drawText(String.format("%.2f", inchValue / 100.00) + " inch",
				labelX + 100, tickLength + textSize / 2 + 400, readoutPaint);
	}

	private void onTouchMove(float x, float y) {
		if (!dragging) {
			return;
		}
		if (draggingLine1) {
			// 移动第一条线
			line1Y += (y - lastTouchY1);
			
			if (line1Y < halfTextSize) {
				line1Y = halfTextSize;
			} else if (line1Y > maxY) {
				line1Y = maxY;
			}
			lastTouchY1 = y;
			drawRuler();
		} else if (draggingLine2) {
			// 移动第二条线
			line2Y += (y - lastTouchY2);
			if (line2Y < halfTextSize) {
				line2Y = halfTextSize;
			} else if (line2Y > maxY) {
				line2Y = maxY;
			}
			lastTouchY2 = y;
			drawRuler();
		}
	}

	private void onTouchUp(float x, float y) {
		dragging = false;
		lastTouchY1 = -1;
		lastTouchY2 = -1;

		draggingLine1 = false;
		draggingLine2 = false;
		drawRuler();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getAction is not masked, so any action value carrying a pointer index matches no case.
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onTouchUp(event.getX(), event.getY());
			break;

		}
		// Returning true for every event keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * The readout comes from the gap between the lines, so the second line moves to give it.
	 */
	public void setKedu(int kedu) {
		this.cmValue = kedu;
		// kedu is in hundredths of a centimetre, and the new line2Y is not clamped to maxY here.
		line2Y = line1Y + kedu * cmStep;
		drawRuler();
	}

	/**
	 * Like setKedu it moves the second line, but it does not redraw.
	 */
	public void setKeduIN(int keduIN) {
		this.inchValue = keduIN;
		// keduIN is in hundredths of an inch, and the next drawRuler recomputes inchValue from the
		// gap.
		line2Y = line1Y + keduIN * inchStep;
	}

	public void setLineX(float lineX) {
		this.lineX = lineX;
		drawRuler();
	}

}
