/*
 * Draws a vertical column of index letters and scrolls a ListView to the section under the finger.
 * setListView takes the list and uses its adapter as a SectionIndexer, and setLetter supplies the
 * letters. onDraw derives a row height from the screen height. onTouchEvent divides the touch Y by
 * that height to get a section index, then asks the indexer for the matching list position.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;
import cn.galletra.util.Logger;

public class SideBar extends View {
	
	
	private ListView listView = null;
	private SectionIndexer indexer = null;
	private String[] letters;
	/**
	 * Row height in pixels; onDraw recomputes it, so touches before the first draw use 24.
	 */
	private int letterHeight = 24;
	private final String TAG = "SideBar";
	private int screenWidth;
	private int screenHeight;
	private float density;
	private Context context;
	private final int defaultTextSize = 40;
	/**
	 * Starts at 43 and is converted from sp to pixels in initParams; drawing sizes its text from
	 * the screen height instead.
	 */
	private int textSize = defaultTextSize + 3;
	
	public SideBar(Context context) {
		super(context);
		this.context = context;
		initParams();
	}
	
	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initParams();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initParams();
	}
	  
	private void initParams(){
		DisplayMetrics dm = new DisplayMetrics();
		dm=getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		 
		Logger.d(TAG, "屏幕分辨率为:"+screenWidth + " * " + screenHeight+ "   density: " + density);
		textSize = DensityUtil.sp2px(context, textSize);
		Logger.d(TAG, "text size: "+textSize);
		
		Logger.d(TAG, "size: " + DensityUtil.dp2px(context, textSize));
		// Takes 100 dp off the screen height; the letters are spread over what remains.
		int layoutH = DensityUtil.dp2px(context, 100);
		Logger.d(TAG, "search layoutH:" + layoutH);
		screenHeight -= layoutH;
		postInvalidate();
		
	}
	
	public void setListView(ListView _list) {
		listView = _list;
		// The adapter must implement SectionIndexer, or the cast throws ClassCastException.
		indexer = (SectionIndexer) _list.getAdapter();
	}

	public void setLetter(String [] letters) {
		this.letters = letters;
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if(letters == null || letters.length <=0){
			return true;
		}
		Logger.d(TAG, "onTouchEvent.....");
		int i = (int) event.getY();
		// With letterHeight 40, a touch at y=130 gives index 3; values past either end clamp to
		// the first or last letter.
		int idx = i / letterHeight;
		if (idx >= letters.length) {
			idx = letters.length - 1;
		} else if (idx < 0) {
			idx = 0;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			if (indexer == null) {
				indexer = (SectionIndexer) listView.getAdapter();
			}
			int position = indexer.getPositionForSection(idx);
			Logger.d(TAG, "select......position: " + position);
			
			// A position of -1 leaves the list where it is.
			if (position == -1) {
				return true;
			}
			listView.setSelection(position);
		}
		// Returns true for every action, so the view keeps receiving the rest of the gesture.
		return true;
	}
	
	
	protected void onDraw(Canvas canvas) {
		if(letters == null || letters.length <=0){
			Logger.d(TAG, "SelectCityActivity.letterIndex is null......");
			super.onDraw(canvas);
			return;
		}
		
		// The height is split into letters.length + 6 rows; for example, 20 letters over 1200 px
		// give 46 px rows.
		letterHeight = screenHeight / (letters.length+6);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(R.color.text_grey_default));
		paint.setTextAlign(Paint.Align.CENTER);
		// Text size is 1/40 of that height, which is 30 px for 1200 px.
		paint.setTextSize(screenHeight / defaultTextSize);
		float centerX = getMeasuredWidth() / 2;
		for (int i = 0; i < letters.length; i++) {
			// Letter i has its baseline at row i + 1, so the first letter sits one row below the
			// top.
			canvas.drawText(String.valueOf(letters[i]), centerX, letterHeight
					+ (letterHeight * i), paint);
		}
		super.onDraw(canvas);

	}

}
