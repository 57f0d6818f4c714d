/*
 * Draws one calendar day as a text cell whose drawable state carries custom flags. Each setter
 * stores a flag and calls refreshDrawableState, which makes the framework call
 * onCreateDrawableState. That method merges the matching custom attribute states, so state-list
 * resources can style the cell. setInOrOut copies the today, selectable, range and pre-today flags
 * from a CalendarDay, picks the label text and colour, then refreshes once. preToday only affects
 * the label choice and adds no drawable state.
 */
package cn.galletra.activity.widget.calender;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galletra.activity.R;

public class CalendarCellView extends TextView {
	
	/**
	 * Each array holds a single custom attribute and is merged only while its flag or range value
	 * is set.
	 */
	private static final int[] selectableState = new int[] {
        R.attr.state_selectable
    };
	
	private static final int[] currentMonthState = new int[]{
		R.attr.state_current_month
	};
	
	private static final int[] todayState = new int[]{
		R.attr.state_today
	};
	
	private static final int[] highlightedState = new int[]{
		R.attr.state_highlighted
	};
	
	private static final int[] rangeFirstState = new int[]{
		R.attr.state_range_first
	};
	
	private static final int[] rangeMiddleState = new int[]{
		R.attr.state_range_middle
	};
	
	private static final int[] rangeLastState = new int[]{
		R.attr.state_range_last
	};
	
	
    /**
     * All flags start off and the range starts as NONE, so a new cell adds no custom states.
     */
    private boolean selectable = false;
    private boolean currentMonth = false;
    private boolean today = false;
    private boolean highlighted = false;
    private CalendarDay.RangeState rangeState = CalendarDay.RangeState.NONE;
    private boolean preToday = false;
    
    public CalendarCellView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    public void setSelectable(boolean isSelectable) {
        selectable = isSelectable;
        refreshDrawableState();
    }

    public void setCurrentMonth(boolean isCurrentMonth) {
        currentMonth = isCurrentMonth;
        refreshDrawableState();
    }
    
    public void setToday(boolean isToday){
    	today = isToday;
    	refreshDrawableState();
    }
    
    public void setRangeState(CalendarDay.RangeState _rangeState){
    	rangeState = _rangeState;
    	refreshDrawableState();
    }
    
    public void setHighlighted(boolean isHighlighted){
    	highlighted = isHighlighted;
    	refreshDrawableState();
    }
    
    public void setPreToday(boolean isPreToday) {
    	preToday = isPreToday;
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
      // The 5 extra slots cover the most that can be merged below: four boolean states plus at
      // most one range state.
      final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);
      if (selectable) {
        mergeDrawableStates(drawableState, selectableState);
      }
      if(currentMonth){
    	  mergeDrawableStates(drawableState, currentMonthState);
      }
      if(today){
    	  mergeDrawableStates(drawableState, todayState);
      }
      if(highlighted){
    	  mergeDrawableStates(drawableState, highlightedState);
      }
      // The range states exclude each other, so at most one is added. NONE adds nothing.
      if(rangeState == CalendarDay.RangeState.FIRST){
    	  mergeDrawableStates(drawableState, rangeFirstState);
      }else if(rangeState == CalendarDay.RangeState.MIDDLE){
    	  mergeDrawableStates(drawableState, rangeMiddleState);
      }else if(rangeState == CalendarDay.RangeState.LAST){
    	  mergeDrawableStates(drawableState, rangeLastState);
      }
      
      return drawableState;
    }
  
    /**
     * currentMonth and highlighted are not touched here, so they keep whatever was last set
     * through their setters.
     */
    public void setInOrOut(CalendarDay date){
    	today = date.isToday();
    	selectable = date.isSelectable();
    	rangeState = date.getRangeState();
    	preToday = date.isPreToday();
    	// Pre-today labels take priority over the today labels. A selectable FIRST or LAST day
    	// gets a two-line white label. Any other selectable pre-today day gets a single-line green
    	// label.
    	if(preToday && selectable){
    		if(rangeState == CalendarDay.RangeState.FIRST){
    			setText(buildStyledText("深夜\n入住"));
    			setTextColor(0xFFFFFFFF);
    		}else if(rangeState == CalendarDay.RangeState.LAST){
    			setText(buildStyledText("深夜\n离店"));
    			setTextColor(0xFFFFFFFF);
    		}else{
    			setText("深夜");
    			setTextColor(0xFF15D280);
    		}
    	}else{
    		// Range labels need selectable as well. An unselectable today, even at a range end,
    		// falls through to the plain green label.
    		if(today){
    			if(rangeState == CalendarDay.RangeState.FIRST && selectable){
    				setText(buildStyledText("今天\n入住"));
        			setTextColor(0xFFFFFFFF);
        		}else if(rangeState == CalendarDay.RangeState.LAST && selectable){
        			setText(buildStyledText("今天\n离店"));
        			setTextColor(0xFFFFFFFF);
        		}else{
        			setTextColor(0xFF15D280);
        			setText("今天");
        		}
    		}else{
    			// No text colour is set in this branch, so the cell keeps the colour from its
    			// previous call or its default.
    			if(rangeState == CalendarDay.RangeState.FIRST && selectable){
    				setText(buildStyledText(Integer.toString(date.getDay())+"\n入住"));
        		}else if(rangeState == CalendarDay.RangeState.LAST && selectable){
        			setText(buildStyledText(Integer.toString(date.getDay())+"\n离店"));
        		}else{
        			setText(Integer.toString(date.getDay()));
        		}
    		}
    	}
    	// The fields are assigned directly, bypassing the setters, so this single refresh applies
    	// all of them.
    	refreshDrawableState();
    }
    
    // Sets a fixed text size on the trailing line break and two-character label
    private SpannableStringBuilder buildStyledText(String str){
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // The span covers the last three characters. For a day number of 12 with a range label,
        // the text is five characters long and the span runs from 2 to 5. The integer size is in
        // pixels.
        ssb.setSpan(new AbsoluteSizeSpan(25), str.length() - 3, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }
    
}
