/*
 * Full-screen popup for choosing a price range and star ranks. The constructor inflates the layout
 * and then binds listeners; showAtLocation animates the main panel in, and the close controls
 * (confirm, the backdrop, an optionally clickable sub-layout) call animateOut, whose end posts a
 * message that dismisses the window. Choices reach PriceStarListener only through confirm, which
 * first copies the seek bar and selector state into the shared fields.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

public class PriceStarPopup extends PopupWindow implements Animation.AnimationListener{

	private Context context;
	private RelativeLayout contentView;
	PriceSeekBar priceSeekBar;
	StarSelectorView starSelector;
	/**
	 * Kept current by the seek bar's forwarder on each change and set again on confirm; starts at
	 * 0.
	 */
	int minPrice = 0;
	int maxPrice = 0;
	private TextView confirmButton;
	private LinearLayout mainLayout;
	private Animation enterAnimation;
	private Animation exitAnimation;
	int[] selectedRanks;
	PriceStarListener listener;
	/**
	 * Gets an empty message at the end of the exit animation and dismisses the window from the
	 * message queue.
	 */
	Handler handler = new PopupDismissHandler(this);
	private RelativeLayout subLayout;
	
	public interface PriceStarListener {
		public void onPriceChanged(int minPrice, int maxPrice);

		public void onRankChanged(int[] ranks);
	}

	public PriceStarPopup(Context context) {
		super(context);
		this.context = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		// PopupWindow closes on outside touches and the back key only when it has a background,
		// hence the empty drawable.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		enterAnimation = AnimationUtils.loadAnimation(this.context, R.anim.in_popupwindow);
		exitAnimation =AnimationUtils.loadAnimation(this.context,R.anim.out_popupwindow);
		
		// Must run before bindListeners, which uses the views found here.
		setupContent();
		bindListeners();
	}

	private void setupContent() {
		findViews();
		setContentView(contentView);
	}

	private void bindListeners() {
		exitAnimation.setAnimationListener(this);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		priceSeekBar.setPointListener(new PriceRangeForwarder(this));
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y){
		super.showAtLocation(parent, gravity, x, y);
		// Only this show method plays the enter animation.
		mainLayout.startAnimation(enterAnimation);
		
	}
	
	public void animateOut(){
		mainLayout.startAnimation(exitAnimation);
	}

	private void findViews() {
		contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.price_star_select_layout, null);
		mainLayout = (LinearLayout) contentView.findViewById(R.id.main_layout);
		priceSeekBar = (PriceSeekBar) contentView.findViewById(R.id.price_seekbar);
		starSelector = (StarSelectorView) contentView.findViewById(R.id.star_selector);
		confirmButton = (TextView) contentView.findViewById(R.id.tab_confirm_btn);
		subLayout = (RelativeLayout) contentView.findViewById(R.id.sub_layout);
		contentView.findViewById(R.id.picmainview).setOnClickListener(new DismissClickListener(this));
	}
	
	public void setListener(PriceStarListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the exit animation has this listener, so this fires only after animateOut.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	public void setPriceRange(int lowPrice, int highPrice) {
		priceSeekBar.setDefaultPriceValues(lowPrice, highPrice);
	}

	/**
	 * 星级参数以逗号分隔，每项减2转换为选择器下标
	 * @param selectedRank
	 */
	public void setRanks(String selectedRank) {
		// Null or empty input leaves the selector unchanged.
		if(selectedRank!=null && selectedRank.length()>0){
			String[] ranks = selectedRank.split(",");
			int[] result = new int[ranks.length];
			for (int i = 0; i < ranks.length; i++) {
				// Each item minus 2 becomes a selector index: "3,5" gives {1,3}; a non-numeric
				// item such as " 5" makes parseInt throw NumberFormatException.
				result[i] = Integer.parseInt(ranks[i])-2;
			}
			starSelector.setDefalutRank(result);
		}
	}
	
	/**
	 * 设置默认星级
	 */
	public void setDefaultRank() {
			// Index 4, which under setRanks' mapping corresponds to rank 6.
			starSelector.setDefalutRank(new int[]{4});
	}

	public void resetPrice() {
		priceSeekBar.setDefaultPriceValues(0,0);
	}

	public void setSubLayoutClickable(boolean select) {
		// Only true adds a listener; false leaves any earlier one in place.
		if(select)
			subLayout.setOnClickListener(new SubLayoutClickListener(this));
		
	}
}
