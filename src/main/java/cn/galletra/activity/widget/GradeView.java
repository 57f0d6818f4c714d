/*
 * Draws a horizontal score bar. The background is filled with a set colour or a light grey, then a
 * rectangle from the left edge is filled in proportion to currentValue/maxValue. The colour
 * setters only store values, so their colours show on the next draw, while setNum redraws at once.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.galletra.activity.R;

/**
 * 评分view显示自定义绘画
 */
public class GradeView extends View {
    private Paint paint;
    private Rect rect;
    //背景颜色
    private int backgroundColor;
    private int fontColor;//填充颜色
    private int defaultBackground = 0xffe3e3e3;
    float maxValue = 10;//最大分值
    float currentValue = 8;//当前分值

    public GradeView(Context context) {
        super(context);
        initPaint(context);
    }

    public GradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);

    }

    public GradeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.green_logn));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    public void setNum(float max, float current) {
        this.maxValue = max;
        this.currentValue = current;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View's version, so no background drawable is set; 0 counts as unset and falls
        // back to the default grey.
        this.backgroundColor = color;
    }

    public void setFontColor(int color) {
        this.fontColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        } else {
            canvas.drawColor(defaultBackground);
        }
        // Here too 0 means unset, which keeps the resource colour from initPaint.
        if (fontColor!=0){
            paint.setColor(fontColor);
        }
        paint.setStrokeWidth(getHeight());
        // For example, 8 of 10 on a 300 px wide view fills 240 px; a value above max draws past
        // the right edge, where the view clips it.
        int currentW = (int) ((currentValue / maxValue) * getWidth());
        rect = new Rect(0, 0, currentW, getHeight());
        canvas.drawRect(rect, paint);
        super.onDraw(canvas);
    }

}
