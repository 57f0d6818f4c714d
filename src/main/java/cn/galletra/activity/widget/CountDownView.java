/*
 * Draws a ring whose filled share is progress/maxValue of a full circle, starting at the top, with
 * a seconds number and unit label in the centre. The arc animates by growing sweepAngle 5 degrees
 * per frame until it reaches the target. The nested CountDown swaps maxValue for the countdown
 * length while it runs and restores it on stop, and its TimerTask posts message 16 to a
 * CountDownTickHandler each period. RingStyle holds the paints and the arc bounds, which
 * onSizeChanged recomputes.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 圆形进度条
 */
public class CountDownView extends View {
	private RingStyle style;

	private Drawable background;

	private float progress;// 进度
	float maxValue;// 总进度
	private float sweepAngle = 0;// 当前绘制角度

	private CountDown countDown;
	private Context context;
	/**
	 * The number drawn in the centre. The attribute constructor and startCountDown set it to 60,
	 * and the one-argument constructor leaves it at 0.
	 */
	int seconds;

	public CountDownView(Context context) {
		super(context);
		this.context = context;
		initDefaults();
	}

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// context must be assigned before initDefaults, because the RingStyle constructor reads it
		// to convert text sizes to pixels.
		this.context = context;
		initDefaults();

		// styleable里有哪些属性，这里就能获取哪些属性
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CircleProgressBar);

		// Attributes are read by index 0 to 4 of the CircleProgressBar styleable, so the
		// declaration order decides which value lands where. The defaults are max 10, filled,
		// stroke 3, colour 0xFFFF6700 and inset 0.
		maxValue = a.getInteger(0, 10);

		boolean filled = a.getBoolean(1, true);
		int strokeWidth = a.getInt(2, 3);
		style.setFilled(filled);
		if (!filled) {
			style.setStrokeWidth(strokeWidth);
		}

		int progressColor = a.getColor(3, 0xFFFF6700);
		style.setProgressColor(progressColor);

		style.inset = a.getInt(4, 0);

		seconds = 60;// 倒计时秒数

		a.recycle();
	}

	private void initDefaults() {
		style = new RingStyle();
		countDown = new CountDown();
		maxValue = 10.0f;
		progress = 7.5f;
	}

	public void setNum(float nummax, float numprogress) {
		this.maxValue = nummax;
		this.progress = numprogress;
		this.invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// When there is a background, its minimum size replaces the spec sizes as the desired
		// size. resolveSize then fits that size to the parent, so an EXACTLY spec of 200 still
		// gives 200.
		background = getBackground();
		if (background != null) {
			widthSize = background.getMinimumWidth();
			heightSize = background.getMinimumHeight();
		}

		widthSize = resolveSize(widthSize, widthMeasureSpec);
		heightSize = resolveSize(heightSize, heightMeasureSpec);

		setMeasuredDimension(widthSize, heightSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		style.updateBounds(w, h);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		super.onDraw(canvas);

		// 绘制baseline，即底层进度
		canvas.drawArc(style.bounds, 0.0f, 360, style.filled, style.trackPaint);

		// 绘制时间
		int timeWidth = (int) style.numberPaint.measureText(seconds + "");
		int unitWidth = (int) style.unitPaint.measureText("秒");
		canvas.drawText(seconds + "", (getWidth() / 2) - timeWidth / 2,
				(getHeight() / 2 + unitWidth / 2) - 4, style.numberPaint);
		canvas.drawText("秒", getWidth() / 2 - unitWidth / 2,
				(float) (getHeight() / 1.3), style.unitPaint);
		// The target angle is a share of a full turn: progress 15 of max 60 gives 90 degrees.
		float angle = 360 * (progress / maxValue);

		// The sweep grows by 5 degrees on every draw. While the sweep is below the target, a
		// partial arc is drawn and invalidate requests another frame. A 90-degree target is
		// therefore reached on the 18th draw, which then draws the exact angle and stops asking
		// for frames.
		sweepAngle = sweepAngle + 5;
		if (angle <= sweepAngle) {
			canvas.drawArc(style.bounds, (float) style.startAngle, angle,
					style.filled, style.progressPaint);
		} else {
			canvas.drawArc(style.bounds, (float) style.startAngle, sweepAngle,
					style.filled, style.progressPaint);
			// A sweep that reaches 360 while still below the target starts again from 0. This only
			// happens when the target is above 360, that is, when progress is greater than
			// maxValue.
			if (sweepAngle >= 360)
				sweepAngle = 0;
			invalidate();
		}
	}

	public synchronized void setMainProgress(int progress) {
		this.progress = progress;
		if (this.progress < 0)
			this.progress = 0;
		if (this.progress > maxValue)
			this.progress = maxValue;
		invalidate();
	}

	/**
	 * time sets only the ring's maximum, while the displayed seconds are reset to 60 whatever time
	 * is. A time of 0 or less starts nothing but still resets seconds.
	 */
	public void startCountDown(int time) {
		countDown.start(time);
		seconds = 60;
	}

	public void stopCountDown() {
		this.countDown.stop();
	}

	class CountDown {
		public Handler handler = new CountDownTickHandler(this, CountDownView.this);
		public boolean running = false;
		public Timer timer;
		public TickTask task;
		public float savedMax = 0;
		public int period = 1000; // update every second
		public float angle = 0;

		public synchronized void start(int delay) {
			if (delay > 0) {
				if (!running) {
					startTime = 0;
					running = true;
					setMainProgress(0);
					savedMax = maxValue;
					// With a period of 1000 ms, 1000/period is 1, so maxValue becomes the delay
					// itself, for example 60 for a 60-second run. The integer division gives 0 for
					// any period above 1000.
					maxValue = (1000 / period) * delay;// max quantity for new
														// visualization
					angle = 0;
					task = new TickTask();
					timer = new Timer();
					// The first tick comes one period after start, then one every period, on the
					// Timer's own thread. The task only posts a message, so nothing touches the
					// view on that thread.
					timer.schedule(task, period, period);
				}
			}
		}

		public synchronized void stop() {
			if (running) {
				running = false;
				maxValue = savedMax;// set back max
				setMainProgress(0);
				// The task and its Timer thread end here; the next start makes a new Timer.
				if (task != null) {
					task.cancel();
					task = null;
				}
				timer.cancel();
			}
		}

		// 每个周期向handler发送一次计时消息
		class TickTask extends TimerTask {
			@Override
			public void run() {
				handler.obtainMessage(16)
						.sendToTarget();
			};
		}

		long startTime;
	}

	class RingStyle {
		private int numberTextSize = 20;
		private int unitTextSize = 13;
		public int inset;

		public int strokeWidth;
		public int trackColor;
		public int startAngle;

		public RectF bounds;
		public boolean filled;

		public Paint trackPaint;
		public Paint progressPaint;
		private Paint numberPaint;
		public Paint unitPaint;

		public RingStyle() {
			numberTextSize = DensityUtil.dpToPx(context, numberTextSize);
			unitTextSize = DensityUtil.dpToPx(context, unitTextSize);
			bounds = new RectF();

			filled = true;
			inset = 0;
			strokeWidth = 0;// 笔迹宽度

			trackColor = 0xFFC9C9C9;
			// -90 starts the arc at the top, because Canvas angles run clockwise from the 3
			// o'clock position.
			startAngle = -90;

			progressPaint = new Paint();
			progressPaint.setAntiAlias(true);
			progressPaint.setStyle(Paint.Style.FILL);// 填充
			progressPaint.setStrokeWidth(strokeWidth);
			progressPaint.setColor(0xFFFF6700);// 进度条颜色

			numberPaint = new Paint();
			numberPaint.setAntiAlias(true);
			numberPaint.setStrokeWidth(2);
			numberPaint.setTextSize(numberTextSize);

			unitPaint = new Paint();
			unitPaint.setAntiAlias(true);
			unitPaint.setStrokeWidth(2);
			unitPaint.setTextSize(unitTextSize);
			unitPaint.setColor(0xFFFF6700);// 文字颜色

			trackPaint = new Paint();
			trackPaint.setAntiAlias(true);
			trackPaint.setStyle(Paint.Style.FILL);
			trackPaint.setStrokeWidth(strokeWidth);
			trackPaint.setColor(trackColor);
		}

		public void setStrokeWidth(int width) {
			strokeWidth = width;
			progressPaint.setStrokeWidth(width);
			trackPaint.setStrokeWidth(width);
		}

		public void setProgressColor(int color) {
			progressPaint.setColor(color);
		}

		public void setFilled(boolean filled) {
			this.filled = filled;
			if (filled) {
				progressPaint.setStyle(Paint.Style.FILL);
				trackPaint.setStyle(Paint.Style.FILL);
			} else {
				progressPaint.setStyle(Paint.Style.STROKE);
				trackPaint.setStyle(Paint.Style.STROKE);
			}
		}

		public void updateBounds(int width, int height) {
			// A non-zero inset replaces the padding as the margin. Both paths pull the bounds in
			// by half the stroke so a stroked ring is not clipped. For example, inset 4 and stroke
			// 6 on a 100x100 view give bounds from 7,7 to 93,93.
			if (inset != 0)
				bounds.set(inset + (strokeWidth / 2), inset
						+ (strokeWidth / 2), width - (strokeWidth / 2) - inset,
						height - (strokeWidth / 2) - inset);
			else {
				// take padding into account
				int paddingLeft = getPaddingLeft();
				int paddingRight = getPaddingRight();
				int paddingTop = getPaddingTop();
				int paddingBottom = getPaddingBottom();

				bounds.set(paddingLeft + (strokeWidth / 2), paddingTop
						+ (strokeWidth / 2), width - paddingRight
						- (strokeWidth / 2), height - paddingBottom
						- (strokeWidth / 2));
			}
		}
	}
}
