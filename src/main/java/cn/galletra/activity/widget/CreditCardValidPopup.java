/*
 * Shows a full-screen year and month picker and reports the choice as two strings. Construction
 * fills the year wheel with ten years and the month wheel with the rest of the first year, both
 * counted from two months ahead of now. It then wires OK, close and the two wheel listeners.
 * YearWheelChangedListener rebuilds months when the year changes, and MonthWheelChangedListener
 * records the chosen label. OK hands cardId (the year) and validDate (the month) to the listener.
 * Both buttons play the out animation, whose end posts to dismissHandler to dismiss the window.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.adapter.WheelAdapter;
import cn.galletra.util.Logger;

import java.util.Calendar;

@SuppressWarnings("deprecation")
public class CreditCardValidPopup extends PopupWindow implements OnClickListener,AnimationListener{

	private Context context;
	private LinearLayout mainLayout;
	private WheelView yearWheel;
	WheelView monthWheel;
	private RelativeLayout rootLayout;
	private TextView okButton;
	private RelativeLayout closeLayout;
	private Animation inAnimation,outAnimation;
	String[] years;
	/**
	 * Labels behind the wheels; YearWheelChangedListener replaces months whenever the year
	 * changes.
	 */
	String[] months;
	private final int yearCount = 10;
	private final String logTag = "FillOrdersCreditCardValidView";
	private OnValidDateSelectedListener listener;
	/**
	 * Holds the selected year string; the constructor argument is overwritten with years[0] during
	 * construction.
	 */
	String cardId;
	/**
	 * At OK this is replaced by months[0] unless the month wheel has moved.
	 */
	String validDate;
	/**
	 * Year and zero-based month of the date two months ahead, fixed at construction.
	 */
	int currentYear,currentMonth;
	/**
	 * Cleared by the first month-wheel change and never set back to true.
	 */
	boolean useDefaultMonth = true;
	
	Handler dismissHandler = new CreditCardDismissHandler(this);
	
	public CreditCardValidPopup(Context context,String cardId,String validDate) {
		super(context);
		this.context = context;
		this.cardId = cardId;
		this.validDate = validDate;
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(false);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		inAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_popupwindow);
		outAnimation = AnimationUtils.loadAnimation(this.context, R.anim.out_popupwindow);
		setupView();
		bindListeners();
	}
	
	private void setupView() {
		bindViews();
		setContentView(rootLayout);
	}

	private void bindViews() {
		rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.select_credit_card_valid_layout, null);
		mainLayout = (LinearLayout) rootLayout.findViewById(R.id.main_layout);
		okButton = (TextView) rootLayout.findViewById(R.id.select_card_vaild_ok);
		closeLayout = (RelativeLayout) rootLayout.findViewById(R.id.m_colse_layout);
		yearWheel = (WheelView) rootLayout.findViewById(R.id.credit_card_valid_year);
		monthWheel = (WheelView) rootLayout.findViewById(R.id.credit_card_valid_month);
		initDateData();
	}
	
	private void initDateData(){
		years = new String[yearCount];
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, 2);//设置日期为两个月后  
		// The month shift can roll the year: from index 11 it lands on index 1 of the next year,
		// so both lists start there.
		currentYear = calendar.get(Calendar.YEAR);
		currentMonth = calendar.get(Calendar.MONTH);
		// With shifted year Y, years holds Y through Y+9 as strings.
		for(int i=0;i<yearCount;i++){
			years[i] = (currentYear+i)+"";
		}
		// OK without moving the wheels reports the year the year wheel shows.
		cardId = years[0];
		Logger.log(logTag, "限制月份数： "+(13-currentMonth));
		Logger.log(logTag, "nowMonth+1： "+(currentMonth+1));
		// months left in the current year, starting from the shifted month
		int size = 13-currentMonth-1;
		Logger.log(logTag, "validMonthNum： "+size);
		// Calendar months are zero-based, so size is 12 − currentMonth and labels run from
		// currentMonth+1 to 12: index 10 gives "11月","12月"; index 0 gives all twelve.
		months = new String[size];
		for(int i=0;i<size;i++){
			if(currentMonth+i+1 <10){
				months[i] = "0"+(currentMonth+i+1)+"月";
			}else{
				months[i] = currentMonth+i+1+"月";
			}
		}
		ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(years);  
		yearWheel.setAdapter(yearAdapter);
		ArrayWheelAdapter<String> monthAdapter = new ArrayWheelAdapter<String>(months);  
		monthWheel.setAdapter(monthAdapter);
		monthWheel.setCurrentItem(0);
	}

	/**
	 * Keeps a reference to the array it is given, so a replaced months array needs a new adapter,
	 * which YearWheelChangedListener builds.
	 */
	class ArrayWheelAdapter<T> implements WheelAdapter {
		private T[] items;
		private int currentIndex;
		
	    public ArrayWheelAdapter(T[] items, int currentIndex) {
	    	this.items = items;
	    	this.currentIndex = currentIndex;
	    }
		
	    /**
	     * Contructor
	     * 
	     * @param items the items
	     */
	    public ArrayWheelAdapter(T[] items) {
	        this(items, -1);
	    }

		@Override
		public String getItem(int index) {
			// Out-of-range indexes and null elements give null rather than throwing.
			if (index >= 0 && index < items.length && items[index]!=null) {
				return items[index].toString();
			}
			return null;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public int getMaximumLength() {
			// Returns the stored index, which is -1 from the one-argument constructor.
			return currentIndex;
		}
	    
	}
	
	public interface OnValidDateSelectedListener{
		void onValidDateSelected(String cardId,String validDate);
	}
	
	private void bindListeners() {
		outAnimation.setAnimationListener(this);
		okButton.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		
		// Both wheel listeners write this popup's fields directly.
		yearWheel.addChangingListener(new YearWheelChangedListener(this));
		
		monthWheel.addChangingListener(new MonthWheelChangedListener(this));
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		mainLayout.startAnimation(inAnimation);

	}

	public void startOutAnimation() {
		mainLayout.startAnimation(outAnimation);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.m_colse_layout:
			startOutAnimation();
			break;
		case R.id.select_card_vaild_ok:
			// months is read at click time, so after a year change this is the rebuilt list's
			// first label, e.g. "01月" for a later year.
			if (useDefaultMonth) {
				validDate = months[0];
			}
			// Reports before closing; the popup stays visible until the out animation ends and
			// dismissHandler runs.
			listener.onValidDateSelected(cardId,validDate);
			startOutAnimation();
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dismissHandler.sendEmptyMessage(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	public void setOnValidDateSelectedListener(OnValidDateSelectedListener listener) {
		this.listener = listener;
	}
}
