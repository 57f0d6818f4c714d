/*
 * Full-screen sort menu popup whose option rows report a numeric sort type to a SortListener. The
 * constructor loads the in and out animations, inflates the layout and gives each option a click
 * listener. Those listeners write sortType, call updateSortColors and the listener, then call
 * animateDismiss. showAtLocation plays the in animation on the main layout. When the out animation
 * ends, onAnimationEnd posts message 0 to handler. defaultSort decides whether the first option
 * stands for type 3 or type 10.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

public class SortPopupWindow2 extends PopupWindow implements Animation.AnimationListener {

	private Context context;
	private LinearLayout mainLayout;
	private TextView distanceText;
	private TextView priceText;
	private TextView commentText;
	private TextView fitmentText;
	private Animation inAnimation;
	private Animation outAnimation;
	/**
	 * Package-visible so the option click listeners can read it; when null those listeners skip
	 * selecting and only start the dismiss animation.
	 */
	SortListener sortListener;
	private RelativeLayout rootLayout;
	/**
	 * Current sort type, shared with the click listeners; the starting value 3 is highlighted by
	 * findViews.
	 */
	int sortType = 3;
	boolean defaultSort = true;
	private RelativeLayout subLayout;

	public interface SortListener {
		void onSortSelected(int sortType);
	}

	public SortPopupWindow2(Context context) {
		super(context);
		this.context = context;
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		// A non-null background is set together with outside-touchable and focusable so that
		// touches outside the popup can close it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		inAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.in_popupwindow);
		outAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.out_popupwindow);
		// Views must exist before bindListeners runs, since it attaches listeners to them.
		buildContentView();
		bindListeners();
	}

	private void buildContentView() {
		findViews();
		setContentView(rootLayout);
	}

	private void bindListeners() {
		distanceText.setOnClickListener(new DefaultSortClickListener2(this));
		priceText.setOnClickListener(new PriceSortClickListener2(this));
		commentText.setOnClickListener(new FourthModeClickListener(this));
		fitmentText.setOnClickListener(new SeventhModeClickListener(this));
		// Only the out animation reports back, so onAnimationEnd runs after animateDismiss and not
		// after the entry animation.
		outAnimation.setAnimationListener(this);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		mainLayout.startAnimation(inAnimation);
	}

	public void animateDismiss() {
		mainLayout.startAnimation(outAnimation);
	}

	private void findViews() {
		rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.sort_view_layout, null);
		mainLayout = (LinearLayout) rootLayout.findViewById(R.id.main_layout);
		distanceText = (TextView) rootLayout
				.findViewById(R.id.tv_default_distance);
		priceText = (TextView) rootLayout.findViewById(R.id.tv_price);
		commentText = (TextView) rootLayout.findViewById(R.id.tv_comment);
		fitmentText = (TextView) rootLayout.findViewById(R.id.tv_fitment);
		// The fitment option is hidden, and updateSortColors never restyles it.
		fitmentText.setVisibility(View.GONE);
		subLayout = (RelativeLayout) rootLayout.findViewById(R.id.sub_layout);
		updateSortColors(sortType);
	}

	public void setDefaultSort(boolean isDefault) {
		defaultSort = isDefault;
		// Changes the stored type and the first option's label but not the highlight; colours
		// change only when updateSortColors runs, for example through setSortType.
		if (defaultSort) {
			sortType = 3;
			distanceText.setText("示例推荐排序");
		} else {
			sortType = 10;
			distanceText.setText("距离从近到远");
		}
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
		updateSortColors(sortType);
	}

	public void setSortListener(SortListener sortListener) {
		this.sortListener = sortListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hands the next step to handler as message 0, so it runs from the message queue rather
		// than inside the animation callback.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Resets the three visible options to the unselected colours, then swaps text and background
	 * colours on the chosen one. Types 3 and 10 both mark the distance option; any other value,
	 * such as 7, leaves none marked.
	 */
	void updateSortColors(int sortType) {
		distanceText.setTextColor(context.getResources().getColor(
				R.color.search_result_title2));
		distanceText.setBackgroundColor(context.getResources().getColor(
				R.color.title_white_color));
		priceText.setTextColor(context.getResources().getColor(
				R.color.search_result_title2));
		priceText.setBackgroundColor(context.getResources().getColor(
				R.color.title_white_color));
		commentText.setTextColor(context.getResources().getColor(
				R.color.search_result_title2));
		commentText.setBackgroundColor(context.getResources().getColor(
				R.color.title_white_color));
		switch (sortType) {
		case 2: // Price
			priceText.setTextColor(context.getResources().getColor(
					R.color.title_white_color));
			priceText.setBackgroundColor(context.getResources().getColor(
					R.color.search_result_title2));
			break;
		case 3: // Recommended
		case 10: // Distance from near to far
			distanceText.setTextColor(context.getResources().getColor(
					R.color.title_white_color));
			distanceText.setBackgroundColor(context.getResources().getColor(
					R.color.search_result_title2));
			break;
		case 4: // Comment
			commentText.setTextColor(context.getResources().getColor(
					R.color.title_white_color));
			commentText.setBackgroundColor(context.getResources().getColor(
					R.color.search_result_title2));
			break;
		}
	}

	public void setSubLayoutEnabled(boolean isEnabled) {
		// Passing false adds nothing and does not remove a listener set by an earlier call with
		// true.
		if (isEnabled) {
			subLayout.setOnClickListener(new ClosePopupClickListener(this));
		}
	}

	/**
	 * Field initialisers run before the constructor body, so handler already exists when the
	 * listeners are bound.
	 */
	Handler handler = new DismissHandler(this);

}
