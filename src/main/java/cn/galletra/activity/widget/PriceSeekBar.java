/*
 * Draws a two-thumb price range selector over the levels in priceLevels plus a final "不限" (no
 * limit) slot, and reports the chosen range through PointListener. Layout is computed once, on the
 * first onMeasure. After that, onDraw paints the track, the highlight line and dots between the
 * thumbs, the labels and both thumbs from shared pixel and level fields. onTouchEvent hit-tests a
 * thumb on down, drags it and pushes the other thumb on move, and turns the release position into
 * a level. LevelAnimTask then slides the thumbs to their level positions off the UI thread and
 * notifies the listener when it finishes.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

/**
 * 价格拖动条
 */
public class PriceSeekBar extends ImageView{
	private int textPadding = 20;
	private int dotSize = 15;//黄色的点
	private int lineWidth = 7;//黄色的线的宽度
	private int priceTextSize = 15;
	private int priceOffset = 0;
	private int measuredHeight = 0;
	private int measuredWidth = 0;
	/**
	 * Left edge of the centred track group; thumb pixel positions are measured from here.
	 */
	private float startX;
	private int trackLeft = 0;
	private float offsetY;
	private int backgroundHeight = 0;//item的背景图片的高度
	private int labelHeight = 0;//拖动条算上价格文字的高度
	private float leftBound = 0;//背景条的起始位置
	private float minBound = 0;//滑块可到达的最左位置
	private int leftThumbX = 0;
	/**
	 * Which thumb the current gesture drags; after each ACTION_DOWN hit test at most one of the
	 * pair is true.
	 */
	private boolean leftThumbActive = false;
	private int rightThumbX = 0;
	private boolean rightThumbActive = false;
	private boolean adjusting = false;
	private Context context;
	private Resources resources;
	private Bitmap backgroundBitmap;
	private Bitmap leftThumbBitmap;
	private Bitmap rightThumbBitmap;
	private Paint priceTextPaint;
	private Paint linePaint;
	private Paint dotPaint;
	private Paint bitmapPaint;//图片背景
	Matrix backgroundMatrix = new Matrix();
	Matrix thumbMatrix = new Matrix();
 	private int maxNum = 600;
	private int minNum = 0;
	/**
	 * Number of step gaps, equal to priceLevels.length; level stepCount is the no-limit slot.
	 */
	private int stepCount = 0;
	private int thumbTop;
	private float rightBound;
	/**
	 * Pixel distance between adjacent levels; level i sits at minBound + i*stepWidth.
	 */
	private float stepWidth = 0;
	/**
	 * Smallest gap kept between the thumbs, one step, so the left level stays below the right one.
	 */
	private float thumbSpacing;
	/**
	 * True while the last move left the thumbs pressed together at thumbSpacing; it changes how
	 * ACTION_UP and LevelAnimTask settle the levels.
	 */
	private boolean snapPending = false;
	private int downX = 0;
	private PointListener pointListener;
	private int leftLevel = 0;// 左滑动条的当前对应等级
	private int rightLevel = 0;// 右滑动条的当前对应等级
	/**
	 * Price for each level index; index priceLevels.length has no entry and means no upper limit,
	 * reported as Integer.MAX_VALUE.
	 */
	int[] priceLevels = new int[] { 0, 150, 300, 600 };
	/**
	 * Set by the first computeLayout, so later measures keep the current thumb positions.
	 */
	private boolean laidOut = false;

	/**
	 * Applied by computeLayout; a value of 0, or Integer.MAX_VALUE for the maximum, leaves that
	 * thumb at its end.
	 */
	private int defaultMinPrice = 0;
	private int defaultMaxPrice = 0;
	 
	 
	public PriceSeekBar(Context context) {
		super(context);
		init(context);
	}
	public PriceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	/**
	 * Decodes the track and thumb images and converts dp sizes to pixels; this must run before
	 * computeLayout, which reads the bitmap sizes and priceTextPaint.
	 */
	private void init(Context context) {
        if (!laidOut) {
            this.context = context;
            this.resources = this.context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;//遇到内存不足的时候，释放以前的bitmap
            options.inInputShareable = true;//内存不足的时候 可以释发以前的
            backgroundBitmap = BitmapFactory.decodeResource(resources,R.drawable.seekbar_zhou_white_bg, options);
            leftThumbBitmap = BitmapFactory.decodeResource(resources, R.drawable.seekbar_thumb, options);
            rightThumbBitmap = BitmapFactory.decodeResource(resources,R.drawable.seekbar_thumb, options);
            this.textPadding = DensityUtil.dip2px(this.context, this.textPadding);
            this.dotSize = DensityUtil.dip2px(this.context, this.dotSize);
            this.lineWidth = DensityUtil.dip2px(this.context, this.lineWidth);
            this.priceTextSize = DensityUtil.dip2px(this.context, this.priceTextSize);
            priceOffset = (int) this.context.getResources().getDimension(R.dimen.price_seekbar_offset);
            initPaints();
        }
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		computeLayout();
	}
	
    /**
     * Derives every pixel position in one pass: the track group is centred horizontally and the
     * thumb-plus-label block vertically. Because laidOut is never cleared, a later size change or
     * a setDefaultPriceValues call after the first measure moves nothing.
     */
    private void computeLayout() {
        if (!laidOut) {
        	laidOut = true;
        	//item的背景图片的高度
            this.backgroundHeight = backgroundBitmap.getHeight();
            // Here trackLeft is the total width of the track group, the background plus the part
            // of a thumb that overhangs it; it is used only to centre the group.
            this.trackLeft = backgroundBitmap.getWidth()+ (this.leftThumbBitmap.getWidth() - this.backgroundHeight) / 2;
            // The measured width of "￥" is added as the height allowance for the price text.
            this.labelHeight = (int) (this.leftThumbBitmap.getHeight()+ this.priceTextPaint.measureText("￥") + this.textPadding);
            
            this.startX = (this.measuredWidth - this.trackLeft) / 2;
            this.leftBound = this.startX + (this.leftThumbBitmap.getWidth() - this.backgroundHeight) / 2;
            this.offsetY = (this.measuredHeight - this.labelHeight) / 2;
            this.trackY = (int) (this.offsetY+ (this.leftThumbBitmap.getHeight() - this.backgroundHeight) / 2);
            priceTextY = (trackY + this.leftThumbBitmap.getHeight() + this.textPadding);

            backgroundMatrix.setTranslate(leftBound, this.trackY);
            thumbMatrix.setTranslate(0, this.trackY);
            stepCount = priceLevels.length;
            // Both operands are int, so the division truncates before the float store; a 415 px
            // background with 15 px dots gives a stepWidth of 100.
            stepWidth = (this.backgroundBitmap.getWidth() - this.dotSize)/priceLevels.length;
            thumbSpacing = stepWidth;
            // The right thumb starts on the no-limit slot, level stepCount.
            rightLevel = stepCount;
            // Right end of thumb travel: the no-limit slot's offset minus half a dot.
            rightBound = leftBound + stepWidth*priceLevels.length - dotSize/2;
            thumbTop = (int) this.offsetY;
            leftThumbX = (int) this.startX;
            minBound = (int) startX;
 
            rightThumbX = (int) rightBound;
            // A price that is not found in priceLevels leaves leftLevel at 0 but still marks the
            // left thumb active. Example: 150 matches index 1, so leftThumbX becomes startX +
            // stepWidth.
            if(defaultMinPrice != 0){
            	leftThumbActive = true;
            	for (int i = 0; i < priceLevels.length; i++) {
					if(defaultMinPrice == priceLevels[i]){
						leftLevel = i;
						break;
					}
				}
            	leftThumbX += (leftLevel)*stepWidth;
            }

            // Integer.MAX_VALUE and 0 both mean no upper limit, so the right thumb stays at
            // rightBound; a match at index i places it at startX + i*stepWidth.
            if(defaultMaxPrice != Integer.MAX_VALUE&&defaultMaxPrice != 0){
            	rightThumbActive = true;
            	for (int i = 0; i < priceLevels.length; i++) {
					if(defaultMaxPrice == priceLevels[i]){
						rightLevel = i;
						break;
					}
				}
            	rightThumbX = (int) (startX + rightLevel*stepWidth);
            }

        }
    }
    private int trackY;
    private int priceTextY;
    /**
     * 初始化画笔
     */
    private void initPaints() {
        priceTextPaint = new Paint();
        priceTextPaint.setAntiAlias(true);
        priceTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        priceTextPaint.setTextSize(priceTextSize);
        priceTextPaint.setColor(0xe6494949);
        priceTextPaint.setTextAlign(Paint.Align.CENTER);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xffffc27a);
        linePaint.setStrokeWidth(lineWidth);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(0xffffc27a);
    }
    /**
     * 设置最大值
     * @param maxNum
     */
    public void setMaxNum(int maxNum){
    	this.maxNum = maxNum;
    	
    }

	/**
	 * @param minNum the minNum to set
	 */
	public void setMinNum(int minNum) {
		this.minNum = minNum;
	}
 
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawBitmap(backgroundBitmap, backgroundMatrix, bitmapPaint);
		// The line and the dots run through the vertical middle of the background strip.
		int lineY = trackY+backgroundHeight/2;
		// The highlight joins the two thumb centres, each half a thumb width right of that thumb's
		// left edge.
		canvas.drawLine(leftThumbX+rightThumbBitmap.getWidth()/2, lineY, rightThumbX+rightThumbBitmap.getWidth()/2, lineY, linePaint);
		// Covers stepCount+1 positions, from level 0 through the no-limit slot; a dot is drawn
		// only strictly between the thumbs, so the dots under the thumbs are skipped.
		for (int i = 0; i <= stepCount; i++) {
			int dotX = (int) (i*stepWidth + leftBound+dotSize/2);
			if(dotX>leftThumbX&&dotX<rightThumbX){
				canvas.drawCircle(dotX, lineY, dotSize/2, dotPaint);
			}
		}
		// Index priceLevels.length is labelled "不限" instead of a price, giving five labels for
		// four prices.
		for (int i = 0; i <= priceLevels.length; i++) {
			canvas.drawText(
					( i == priceLevels.length)?"不限":("￥"+priceLevels[i]),
					i*stepWidth + leftBound+dotSize/2, priceTextY, priceTextPaint);
		}
		
		// Thumbs are drawn last so they cover the line and dots; each draw builds a fresh Matrix
		// for each thumb's translation.
		Matrix leftMatrix = new Matrix();
		leftMatrix.setTranslate(leftThumbX, thumbTop);
		canvas.drawBitmap(leftThumbBitmap, leftMatrix, bitmapPaint);
		Matrix rightMatrix = new Matrix();
		rightMatrix.setTranslate(rightThumbX, thumbTop);
		canvas.drawBitmap(rightThumbBitmap, rightMatrix ,bitmapPaint);
		
		
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 int x = (int) event.getX();
		 int y = (int) event.getY();
		 switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	downX = x;
	        	// Left is hit-tested first and wins where the thumbs overlap; a miss on both
	        	// returns false, so this view receives no further events of the gesture.
	        	if (isTouchingLeft(x, y) || isTouchingRight(x, y)) {
	        		
	        	}else{
	        		return false;
	        	}
	        // ACTION_DOWN falls through to here. Since x equals downX, the 5 px threshold is not
	        // crossed, so nothing moves until the finger travels more than 5 px from the down
	        // point.
	        case MotionEvent.ACTION_MOVE:
	        	if(Math.abs(x-downX)>5){
				 	// clampThumb keeps the dragged thumb in range, then adjustForPush moves the
				 	// other thumb so the pair stays at least thumbSpacing apart.
				 	x = adjustForPush(clampThumb(x));
	        	}
	        	break;
	        case MotionEvent.ACTION_UP:
	        	// snapToStep returns a level index, or returns x itself when the release lies in
	        	// an end zone whose level it has already set.
	        	int v= snapToStep(x);
	        	// A release before the track start or past the no-limit slot sets the outer level
	        	// directly and reports it, returning without snapping or redrawing.
	        	if(x < minBound||x>(minBound+stepCount*stepWidth) ){
	        		if(x < minBound){
	        			leftLevel = 0;
	        		}else if(x>(minBound+stepCount*stepWidth)){
	        			rightLevel = priceLevels.length;
	        		}
	        		if (pointListener != null) {
	        			pointListener.onPriceChanged(
	        					priceLevels[leftLevel],
	        					rightLevel==priceLevels.length?Integer.MAX_VALUE:priceLevels[rightLevel]);
	        		}
	        		return true;
	        	}
	        	// A level index that differs from x becomes the dragged thumb's level, and
	        	// LevelAnimTask slides the thumb there; with stepWidth 100, a release at
	        	// minBound+160 gives level 2.
	        	if(v != x){
 					if(leftThumbActive){
						leftLevel = v;
					}else if(rightThumbActive){
						rightLevel = v;
					}
 					
					System.out.println("mCurrentPlLevel:"+leftLevel+" mCurrentPrLevel:"+rightLevel);
					animateThumb(x);
	        	}else{
	        		// For an end-zone release with the thumbs pressed together, the other thumb's
	        		// level is set one step away, keeping left below right, and the prices are
	        		// reported at once.
	        		if(snapPending){//点住不动，左右移动到差值正常
						if(leftThumbActive){
	 						rightLevel = leftLevel+1;
						}else if(rightThumbActive){
	 						leftLevel = rightLevel-1;
						}
						if (pointListener != null) {
		        			pointListener.onPriceChanged(
		        					priceLevels[leftLevel],
		        					rightLevel==priceLevels.length?Integer.MAX_VALUE:priceLevels[rightLevel]);
		        		}
	        		}
	        		
	        	}
				// When the thumbs are not pressed together, the thumb that was not dragged may
				// have been pushed between steps, so snapThumbs moves it to its nearest level.
				if (!snapPending) {
					System.out.println("--------- mCurrentPlLevel:"+leftLevel+" mCurrentPrLevel:"+rightLevel);
					snapThumbs();
					System.out.println("mCurrentPlLevel:"+leftLevel+" mCurrentPrLevel:"+rightLevel);
 				}
	            break;
		 }
		 invalidate();
		 return true;
	}

	/**
	 * 在每次滑动的终点上，把未停在刻度上的另一个滑块移动到最近的刻度
	 */
	private void snapThumbs() {
		int v;
		boolean left;
		// Only the thumb opposite the active one is examined; it is animated only when isOffStep
		// finds it between levels and stepIndexFor returns a level index rather than its position.
		if (leftThumbActive) {
			if(isOffStep(rightThumbX)){
				v = stepIndexFor(rightThumbX, left = false);
 				if(v != rightThumbX){
 					rightLevel = v;
					new LevelAnimTask(left).execute(rightThumbX);	
				}
			}
			
		} else if (rightThumbActive) {
			if(isOffStep(this.leftThumbX)){
				v = stepIndexFor(leftThumbX, left = true);
				if(v != leftThumbX){
 					leftLevel = v;
					new LevelAnimTask(left).execute(leftThumbX);
				}
					
			}
		}
	}

	/**
	 * 把当前拖动的滑块限制在可移动范围内
	 * @param x
	 * @return
	 */
	private int clampThumb(int x) {
		if(leftThumbActive){
			leftThumbX = x;
			if(x < minBound){
				leftThumbX = (int) minBound;
			}else if(x-minBound>stepWidth*(stepCount-1)){
				rightThumbX = (int) rightBound;
				leftThumbX = (int) (rightBound-thumbSpacing);
			}
			return leftThumbX;
		
		}else if(rightThumbActive){
			rightThumbX = x;
			// A right thumb within the first step pins both thumbs to the left end, with the right
			// one a step after minBound.
			if(x<minBound+stepWidth){
				leftThumbX = (int)minBound;
				rightThumbX = (int) (leftThumbX+thumbSpacing);
			}else if(x>rightBound){
				rightThumbX = (int) rightBound;
			}
			return rightThumbX;
		}
		// With neither thumb active, the position passes through unchanged.
		return x;
	}

	/**
	 * 是否不在刻度点上
	 */
	private boolean isOffStep(int x) {
		boolean res = true;
		float v = x-minBound;
		for (int i = 0; i < priceLevels.length; i++) {
			// Exact float comparison against levels 0 through priceLevels.length-1.
			if(v == i*stepWidth){
				return false;//相等
			}
		}
		return res;
	}

	/**
	 * 计算位置最近的刻度等级
	 * @param x
	 * @param left
	 * @return 
	 */
	private int stepIndexFor(int x, boolean left) {
		// Uses the same rounding as snapToStep, but for the thumb named by left: an end-zone
		// position sets that thumb's level (the last priced level for left, 1 for right) and
		// returns x as a marker.
		if(left){
			if(x> minBound+stepWidth*(stepCount-1)){
				leftLevel = priceLevels.length-1;
				return x;
			}	
		}else if(x<minBound+stepWidth){
			rightLevel = 1;
			return x;
		}
		int mx = (int) (x-minBound);
		int i = 0;
		for (i = 0; i <= stepCount; i++) {
			if(i*stepWidth>mx){
				if(mx >= (i*stepWidth+(i-1)*stepWidth)/2f){
					return i;
				}else{
					return i-1;
				}
			}
		}
		// An offset at or beyond stepCount*stepWidth matches no level and returns x.
		return x;
	}

	/**
	 * 计算抬起位置最近的刻度等级
	 * @param x
	 * @return
	 */
	private int snapToStep(int x) {
		// End zones: the left thumb beyond the last priced level, or the right thumb within the
		// first step, get their level set here and x is returned.
		if(leftThumbActive && x>minBound+stepWidth*(stepCount-1)){
			leftLevel = priceLevels.length-1;
			return x;
		}
		if(rightThumbActive && x<minBound+stepWidth){
			rightLevel = 1;
			return x;
		}
		int mx = (int) (x-minBound);
		int i = 0;
		for (i = 0; i <= stepCount; i++) {
			if(i*stepWidth>mx){
				// The midpoint of levels i-1 and i is (i-0.5)*stepWidth; with stepWidth 100, an mx
				// of 140 gives 1 and an mx of 160 gives 2.
				if(mx >= (i*stepWidth+(i-1)*stepWidth)/2f){
					return i;
				}else{
					return i-1;
				}
			}
		}
		return x;
	}

	/**
	 * Passes the active side to LevelAnimTask: true for the left thumb, false otherwise.
	 */
	private void animateThumb(int x) {
		if (leftThumbActive) {
			new LevelAnimTask(leftThumbActive).execute(x);
		} else {
			new LevelAnimTask(false).execute(x);
		}
	}

	/**
	 * When the moving thumb comes within thumbSpacing of the other, the other thumb is set exactly
	 * thumbSpacing away and snapPending records the contact; otherwise snapPending is cleared.
	 * Example: left at 250 and right at 320 with spacing 100 moves right to 350. x is returned
	 * unchanged.
	 */
	private int adjustForPush(int x) {
		adjusting = false;
		if(leftThumbActive){
			if(rightThumbX-x <= thumbSpacing){
				leftThumbX = x;
				rightThumbX = (int) (leftThumbX+thumbSpacing);
				adjusting = true;
				snapPending = true;
			}else{
				snapPending = false;
			}
		}else if(rightThumbActive){
			if(x-leftThumbX <= thumbSpacing){
				rightThumbX = x;
				leftThumbX = (int) (rightThumbX-thumbSpacing);
				adjusting = true;
				snapPending = true;
			}else{
				snapPending = false;
			}
		}
		return x;
	}
	
	/**
	 * Hit test on x alone: a touch within [rightThumbX, rightThumbX + thumb width] activates the
	 * right thumb and deactivates the left one; y is ignored.
	 */
	private boolean isTouchingRight(int x, int y) {
		if(x<rightThumbX){
			rightThumbActive = false;
		}else if(x>rightThumbX){
			if(x>rightThumbX+rightThumbBitmap.getWidth()){
				rightThumbActive = false;
			}else{
				rightThumbActive = true;
				leftThumbActive = false;
			}
		}else if(x == rightThumbX){
			rightThumbActive = true;
			leftThumbActive = false;
		}
		
		return rightThumbActive;
	}

	private boolean isTouchingLeft(int x, int y) {
		//只根据x和滑块图片的宽度判断
		if(x<leftThumbX){
			leftThumbActive = false;
		}else if(x>leftThumbX){
			if(x>leftThumbX+leftThumbBitmap.getWidth()){
				leftThumbActive = false;
			}else{
				leftThumbActive = true;
				rightThumbActive = false;
			}
		}else if(x == leftThumbX){
			leftThumbActive = true;
			rightThumbActive = false;
		}
		return leftThumbActive;
	}

	/**
	 * slideThumbs runs on an AsyncTask worker thread and publishes a position every 20 ms, while
	 * applyProgress and applyResult run on the UI thread and write the thumb fields. isLeftThumb
	 * chooses which thumb slides; pushRight and pushLeft mark that the other thumb follows it.
	 */
	class LevelAnimTask extends AsyncTask<Integer, Integer, Integer> {  

		private boolean isLeftThumb = false;
		private boolean pushRight = false;
		private boolean pushLeft = false;
		
		public LevelAnimTask(boolean isLeftThumb) {
			super();
			this.isLeftThumb = isLeftThumb;
		}

		/**
		 * 后台操作。参数由execute()传过来
		 * 滑动处理
		 */
		@Override
		protected Integer doInBackground(Integer... params) {
			return slideThumbs(params);
		}

		/**
		 * 后台操作返回后的结果
		 */
		@Override
		protected void onPostExecute(Integer result) {
			applyResult(result);
		}

		/**
		 * 后台在每次执行publishProgress()后调用
		 * 主要控制UI和位置
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			applyProgress(values);
		}

		protected Integer slideThumbs(Integer... params) {
			int thumbX = params[0];
			int v;
			if(isLeftThumb){
				// The target pixel is the level's offset from minBound, clamped to the travel
				// range.
				v = (int) (leftLevel*stepWidth+minBound);
			}else{
				v = (int) (rightLevel*stepWidth+minBound);
			}
			//防止越界
			if(v>(int)rightBound){
				v = (int)rightBound;
			}else if(v<minBound){
				v = (int)minBound;
			}
			// The left thumb moving back left while pressed against the right thumb sets pushRight
			// so the right thumb follows; pushLeft is the mirror case for the right thumb moving
			// right.
			if(isLeftThumb && thumbX > v){
				if(snapPending){
					pushRight = true;
				}
			}else if(!isLeftThumb && thumbX < v){
				if(snapPending){
					pushLeft = true;
				}
			}
			// Pressed together but moving toward the other thumb, the other thumb's level shifts
			// one step away. rightLevel stops at the no-limit slot, while leftLevel can reach -1,
			// which applyResult and getMinPrice check for.
			if(!pushRight&&!pushLeft&&snapPending){
				if(isLeftThumb){
					if(rightLevel < priceLevels.length){
						rightLevel++;
					}
				}else{
					leftLevel--;
				}
			}
			// Each frame moves 8 px toward v and stops once it would pass v, leaving the last
			// partial step to onPostExecute; a thumb already at v exits on the first pass. A 100
			// px slide publishes 12 frames, about 240 ms.
			while (true) {
				int borderX = 0;
				if(pushRight){
					borderX = rightThumbX - 8;
					rightLevel = leftLevel+1;
					int rv = (int) (rightLevel*stepWidth+minBound);
					// The following thumb moves 8 px per frame but stops one step beyond the left
					// level.
					borderX = borderX>=rv?borderX:rv;
				}else if(pushLeft){
					leftLevel = rightLevel-1;
					int rv = (int) (leftLevel*stepWidth+minBound);
					borderX = leftThumbX+8;
					borderX = borderX<=rv?borderX:rv;
				}
				if(thumbX > v){
					thumbX-=8;
					if(thumbX < v){
						break;
					}
				}else{
					thumbX+= 8;
					if(thumbX > v){
						break;
					}
				}
				publishProgress(thumbX,borderX);
				sleepMillis(20);
			}
			
			return v;
		}

		protected void applyProgress(Integer... params) {
			int xx = params[0];
			if(isLeftThumb){
				leftThumbX = xx;
			}else{
				rightThumbX = xx;
			}
			if(pushRight){
				rightThumbX = params[1];
			}else if(pushLeft){
				leftThumbX = params[1];
			}
			// Re-applies the thumbSpacing gap after each frame, which may also reset snapPending.
			xx = adjustForPush(xx);
			invalidate();
		}

		protected void applyResult(Integer result) {
			int xx = result;
			if(isLeftThumb){
				leftThumbX = xx;
			}else{
				rightThumbX = xx;
			}
			xx = adjustForPush(xx);
			invalidate();
			// Only the final result reports prices, and a leftLevel of -1 is not reported.
			if (pointListener != null && leftLevel != -1) {
				pointListener.onPriceChanged(priceLevels[leftLevel], rightLevel==priceLevels.length?Integer.MAX_VALUE:priceLevels[rightLevel]);
			}
		}

	}

 
	public void setPointListener(PointListener pointListener) {
		this.pointListener = pointListener;
	}

	public interface PointListener {
		public void onPriceChanged(int leftNum, int rightNum);
	}

	/**
	 * Paces the animation on the worker thread; an interrupt only prints the trace, and the loop
	 * continues.
	 */
	private void sleepMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public int getMinPrice(){
		// A negative leftLevel, reachable through the decrement in slideThumbs, reports the lowest
		// price.
		return leftLevel < 0 ? priceLevels[0] : priceLevels[leftLevel];
	}
	public int getMaxPrice(){
		// Level priceLevels.length means no upper limit and is returned as Integer.MAX_VALUE.
		return rightLevel==priceLevels.length?Integer.MAX_VALUE:priceLevels[rightLevel];
	}
	/**
	 * Takes effect only if called before the first onMeasure, since computeLayout places the
	 * thumbs once.
	 */
	public void setDefaultPriceValues(int minPrice,int maxPrice){
		this.defaultMinPrice = minPrice;
		this.defaultMaxPrice = maxPrice;
	}
}
