/*
 * Draws an animated pie gauge: a filled circle, an inset sector that grows clockwise from the top
 * up to percent of a full turn, a white disk over the center, and a thin ring around that disk.
 * setNum restarts the animation. Each onDraw grows sweepAngle and calls invalidate until the
 * sector reaches its target, then stops. Colors and both insets come from resources at
 * construction and can be replaced with setColor and setMargin.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

public class SectorImageView extends View{
	
	private Paint paint;
	private Context context;
	private int circleColor;
	private int sectorColor;
	private int ringColor;
	private float sweepAngle = 0;
	/**
	 * On a 0 to 100 scale; 25 gives a 90 degree sector.
	 */
	private float percent;
	/**
	 * innerMargin insets the sector from the outer circle, and outerMargin insets the white disk
	 * further inside the sector's bounds; both are in pixels.
	 */
	private float innerMargin;	
	private float outerMargin;
	private int width;
	private int height;
	private boolean finished = false;
	private Drawable background;
	
	
	public SectorImageView(Context context) {
		this(context, null);
	}

	public SectorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.paint = new Paint();
		paint.setAntiAlias(true);
		initColors();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// When a background is set, its minimum size replaces the spec sizes, and resolveSize then
		// fits that size to the parent's limits.
		width = MeasureSpec.getSize(widthMeasureSpec);  
        height = MeasureSpec.getSize(heightMeasureSpec); 
        background = getBackground();
        if (background != null) {
            width = background.getMinimumWidth();  
            height = background.getMinimumHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		RectF rectF = new RectF();
		rectF.set(0, 0, width, height);
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawArc(rectF, 0, 360, true, paint);
		
		// Shrinking the rect by innerMargin on every side keeps the sector centered inside the
		// outer circle.
		rectF.bottom -= innerMargin;
		rectF.right -= innerMargin;
		rectF.top += innerMargin;
		rectF.left += innerMargin;
		paint.setColor(sectorColor);
		paint.setStyle(Paint.Style.FILL);
		
		// With percent 50 the target is 180 degrees, which sweepAngle reaches after 60 passes.
		float targetAngle = 360.0f * (percent / 100.0f);
		// Grows 3 degrees per frame, so 90 degrees takes 30 redraws. setNum resets this
		// angle and finished.
		sweepAngle += 3;
		// Drawing targetAngle instead of sweepAngle keeps the last step from overshooting when the
		// target is not a multiple of 3; percent 0 finishes on the first pass.
		if (sweepAngle >= targetAngle) {
			canvas.drawArc(rectF, -90, targetAngle, true, paint);
			finished = true;
		} else {
			canvas.drawArc(rectF, -90, sweepAngle, true, paint);
		}
		
		// The white disk covers the center, so the sector shows only as a band between the two
		// insets.
		rectF.bottom -= outerMargin;
		rectF.right -= outerMargin;
		rectF.top += outerMargin;
		rectF.left += outerMargin;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawArc(rectF, 0, 360, true, paint);
		
		paint.setColor(ringColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		// Outlines the white disk in ringColor with a 3 px stroke.
		canvas.drawArc(rectF, 0, 360, true, paint);
		
		// Redraws again only while the sector is still growing.
		if (!finished) {
			invalidate();
		}
		
	}

    private void initColors(){
        circleColor = context.getResources().getColor(R.color.circle_color);
        sectorColor = context.getResources().getColor(R.color.sector_color);
        ringColor = context.getResources().getColor(R.color.ring_color);	
        
        // Default insets are 4 dp and 34 dp, converted to pixels.
        innerMargin = DensityUtil.dp2px(context, 4);
        outerMargin = DensityUtil.dp2px(context, 34);
    }
	
	public void setNum(float percent) {
		this.percent = percent;
		sweepAngle = 0;
		finished = false;
		invalidate();
	}

	public void setColor(int sectorColor, int circleColor, int ringColor) {
		this.sectorColor = sectorColor;
		this.circleColor = circleColor;
		this.ringColor = ringColor;
		invalidate();
	}
	
	public void setMargin(float innerMargin, float outerMargin) {
		// Arguments are in dp and are converted here, like the defaults.
		this.innerMargin = DensityUtil.dp2px(context, innerMargin);
		this.outerMargin = DensityUtil.dp2px(context, outerMargin);
		invalidate();
	}
}
