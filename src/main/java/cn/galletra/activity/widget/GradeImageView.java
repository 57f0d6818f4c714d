/*
 * Draws a score badge: a full background circle or ring, the score centred with the unit character
 * "分", and a foreground arc from the top whose length is value/total of 360 degrees. The arc grows
 * 5 degrees per onDraw, and each frame calls invalidate until the running angle reaches the target
 * sweep, so the animation is driven by redraws rather than by the timer. PaintConfig owns the
 * paints and the drawing rectangle, which onSizeChanged recomputes. ProgressAnimator holds a Timer
 * that detach cancels and attach recreates. setNum or setMainProgress change the value and trigger
 * the redraw that starts the animation.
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

public class GradeImageView extends View {
    /**
     * Shown as text and used as the sweep numerator; setMainProgress clamps it to 0..total, while
     * setNum stores it as given.
     */
    private float value;
    float total;
    private ProgressAnimator animator;
    private PaintConfig paints;
    private Drawable background;
    /**
     * Running arc length in degrees; nothing resets it on a new value, so the next animation
     * continues from whatever angle earlier frames left.
     */
    private float angle = 0;
    private Context context;

    public GradeImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GradeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // Attributes are read by index 0 to 4 (total, filled, stroke width, colour, margin), so
        // they must match the declaration order of that styleable; init has already built paints,
        // which these calls need.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        total = a.getInteger(0, 10);
        boolean filled = a.getBoolean(1, true);
        int w = a.getInt(2, 1);
        paints.setFilled(filled);
        // In filled mode the stroke width stays 0, so updateBounds insets the rectangle by
        // nothing.
        if (!filled)
            paints.setStrokeWidth(w);
        int color = a.getColor(3, 0xFF15D280);
        paints.setColor(color);
        // A non-zero margin makes updateBounds ignore padding.
        paints.margin = a.getInt(4, 0);
        a.recycle();
    }

    private void init() {
        paints = new PaintConfig();
        animator = new ProgressAnimator();
        total = 10;
        value = 0;
    }

    public void setNum(float total, float value) {
        this.total = total;
        this.value = value;

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // With a background drawable, its minimum size replaces the spec sizes; resolveSize then
        // caps it under an AT_MOST spec, and an EXACTLY spec overrides it.
        background = getBackground();
        if (background != null) {
            w = background.getMinimumWidth();
            h = background.getMinimumHeight();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The ProgressAnimator constructor already creates a Timer, so this branch only runs after
        // a detach nulled it; a cancelled java.util.Timer cannot schedule again.
        if (animator.timer == null)
            animator.timer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator.timer != null) {
            animator.timer.cancel();
            animator.timer = null;
        }
        super.onDetachedFromWindow();
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are only rebuilt here, so margin or stroke width changed after layout take effect
        // at the next size change.
        paints.updateBounds(w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);
        // Passing filled as useCenter draws a solid disc in fill mode and a ring in stroke mode.
        canvas.drawArc(paints.bounds, 0, 360, paints.filled, paints.backgroundPaint);
        String message;
        // Other values go through float-to-string conversion, so 8 shows as "8.0" and 8.5 as
        // "8.5"; 10 is special-cased to drop the ".0".
        if (value == 10) {
            message = "10";
        } else {
            message = value + "";
        }
        // 居中显示文字 开始
        int numberWidth = (int) paints.numberPaint.measureText("" + message);
        int unitWidth = (int) paints.unitPaint.measureText("分");
        // Number and unit are centred as one run: with a width of 200, a 40 px number and a 16 px
        // unit, the number starts at (200-56)/2 = 72 and the unit at 112. The baseline is the
        // vertical centre plus half the unit's width minus 4, so a height of 200 gives 100+8-4 =
        // 104.
        canvas.drawText("" + message, (getWidth() - (numberWidth + unitWidth)) / 2, getHeight() / 2 + unitWidth / 2 - 4, paints.numberPaint);
        canvas.drawText("分", numberWidth + (getWidth() - (numberWidth + unitWidth)) / 2, getHeight() / 2 + unitWidth / 2 - 4, paints.unitPaint);
        // 居中显示文字 结束
        float sweep = (value / total) * 360;


        // For value 8 of total 10 the sweep is 288 degrees. The angle reaches 290 on the 58th
        // frame; from then on the exact sweep is drawn and no further invalidate is requested.
        angle = angle + 5;
        if (sweep <= angle) {
            canvas.drawArc(paints.bounds, paints.startAngle, sweep, paints.filled, paints.arcPaint);
        } else {
            canvas.drawArc(paints.bounds, paints.startAngle, angle, paints.filled, paints.arcPaint);
            // The wrap is only reached when sweep exceeds 360, i.e. value above total set through
            // setNum; the arc then restarts from zero each lap and never settles.
            if (angle >= 360)
                angle = 0;
            // Requesting the next frame is what keeps the animation moving.
            invalidate();
        }

    }

    /**
     * The int is stored as the score and clamped; with total 10, 12 becomes 10 and -3 becomes 0.
     * It is synchronized like stop, which calls it.
     */
    public synchronized void setMainProgress(int sweep) {
        value = sweep;
        if (value < 0)
            value = 0;
        if (value > total)
            value = total;
        invalidate();
    }

    class ProgressAnimator {
        public Handler handler;
        public boolean running;
        public Timer timer;
        public AnimationTask task;
        public float savedMax;
        public int interval;
        public float sweep;
        long timestamp;

        public ProgressAnimator() {
            // The handler receives both this animator and the outer view.
            handler = new ProgressHandler(this, GradeImageView.this);
            running = false;
            timer = new Timer();
            savedMax = 0;
            interval = 50;
            sweep = 0;
        }

        /**
         * Acts only while running. It restores total from savedMax before resetting the score, so
         * the clamp in setMainProgress uses the restored maximum, then cancels any pending task.
         */
        public synchronized void stop() {
            if (running) {
                running = false;
                total = savedMax;
                setMainProgress(0);
                if (task != null) {
                    task.cancel();
                    task = null;
                }
            }
        }

        /**
         * Each run only posts message 16 to the handler, which moves the work from the Timer
         * thread to the handler's thread; owner has no constructor and must be assigned before the
         * task runs.
         */
        class AnimationTask extends TimerTask {
            ProgressAnimator owner;

            @Override
            public void run() {
                owner.handler.obtainMessage(16).sendToTarget();
            }
        }

    }




    /**
     * Its constructor reads the outer context, so it must be created after the view constructors
     * assign context, as init does.
     */
    class PaintConfig {
        public boolean filled;
        public int strokeWidth;
        public int color;
        public int margin;
        public Paint arcPaint;
        public Paint backgroundPaint;
        public int startAngle;
        public RectF bounds;
        private Paint numberPaint;
        //大字号
        private int textSizeLarge = 20;
        //小字号
        private int textSizeSmall = 13;

        public Paint unitPaint;


        public PaintConfig() {
            // Sizes are converted from dp to pixels once, so from here on these fields hold
            // pixels.
            textSizeLarge = DensityUtil.dipToPx(context, textSizeLarge);
            textSizeSmall = DensityUtil.dipToPx(context, textSizeSmall);
            bounds = new RectF();
            filled = true;
            margin = 0;
            strokeWidth = 0;
            color = 0xFF15D280;
            // -90 starts the arc at 12 o'clock, since Android measures 0 degrees at 3 o'clock and
            // sweeps clockwise.
            startAngle = -90;
            arcPaint = new Paint();
            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(Paint.Style.FILL);
            arcPaint.setStrokeWidth(strokeWidth);
            arcPaint.setColor(0xFF15D280);
            numberPaint = new Paint();
            numberPaint.setAntiAlias(true);
            numberPaint.setStrokeWidth(2);
            numberPaint.setTextSize(textSizeLarge);
            //评分数字颜色
            numberPaint.setColor(0xFF15D280);
            unitPaint = new Paint();
            unitPaint.setAntiAlias(true);
            unitPaint.setStrokeWidth(2);
            unitPaint.setTextSize(textSizeSmall);
            //评分单位分颜色
            unitPaint.setColor(0xFF15D280);
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
            backgroundPaint.setStrokeWidth(strokeWidth);
            //底圆的颜色
            backgroundPaint.setColor(0xFFFFBE73);
        }

        /**
         * Both paints change, and so does the strokeWidth field that updateBounds insets by.
         */
        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            arcPaint.setStrokeWidth(strokeWidth);
            backgroundPaint.setStrokeWidth(strokeWidth);
        }

        /**
         * Only the arc paint changes; the color field and the background and text paints keep
         * their fixed colours.
         */
        public void setColor(int color) {
            arcPaint.setColor(color);
        }

        /**
         * Both shape paints switch together, so the ring and the arc always share a style.
         */
        public void setFilled(boolean filled) {
            this.filled = filled;
            if (filled) {
                arcPaint.setStyle(Paint.Style.FILL);
                backgroundPaint.setStyle(Paint.Style.FILL);
            } else {
                arcPaint.setStyle(Paint.Style.STROKE);
                backgroundPaint.setStyle(Paint.Style.STROKE);
            }
        }

        /**
         * Insets by half the stroke so it stays inside the view: 200x200 with stroke 10 and no
         * padding gives (5,5,195,195), and margin 4 gives (9,9,191,191) with padding ignored.
         * Halving is integer division, so a stroke of 7 insets by 3.
         */
        public void updateBounds(int w, int h) {
            if (margin != 0) {
                bounds.set(margin + strokeWidth / 2, margin + strokeWidth / 2, w - strokeWidth / 2 - margin, h - strokeWidth / 2 - margin);
            } else {
                int pl = getPaddingLeft();
                int pr = getPaddingRight();
                int pt = getPaddingTop();
                int pb = getPaddingBottom();
                bounds.set(pl + strokeWidth / 2, pt + strokeWidth / 2, w - pr - strokeWidth / 2, h - pb - strokeWidth / 2);
            }
        }

    }
}
