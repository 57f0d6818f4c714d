/*
 * Full-screen popup listing sort choices: distance or recommended, price, comment, and an optional
 * fitment row. The current choice is kept in the package-private sortType field, which the per-row
 * click listeners share. Each listener writes its code into sortType, calls highlightSort to
 * recolor the rows and reports the code through SortListener, then starts the exit animation.
 * setDefaultSort switches the first row between codes 4 and 5 and changes its label. When the exit
 * animation ends, a message goes to SortDismissHandler, which dismisses the window.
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

public class SortPopup extends PopupWindow implements
		Animation.AnimationListener {
	private LinearLayout mainLayout;
	private RelativeLayout subLayout;
	private Context context;
	private TextView distanceText, priceText, commentText, fitmentText;
	private RelativeLayout rootLayout;
	private Animation inAnimation, outAnimation;

	/**
	 * Fixed at construction; initViews shows or removes the fitment row from it.
	 */
	private boolean showFitment = false;

	public SortPopup(Context context, boolean showFitment) {
		super(context);
		this.showFitment = showFitment;
		this.context = context;
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		inAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.in_popupwindow);
		outAnimation = AnimationUtils.loadAnimation(this.context,
				R.anim.out_popupwindow);

		// bindListeners must follow setupView, because it attaches listeners to views that
		// initViews creates.
		setupView();
		bindListeners();
	}

	private void setupView() {
		initViews();
		setContentView(rootLayout);
	}

	private void bindListeners() {
		distanceText.setOnClickListener(new DefaultSortClickListener(this));
		priceText.setOnClickListener(new PriceSortClickListener(this));
		commentText.setOnClickListener(new CommentSortClickListener(this));
		fitmentText.setOnClickListener(new FitmentSortClickListener(this));
		outAnimation.setAnimationListener(this);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		mainLayout.startAnimation(inAnimation);
	}

	public void startExitAnimation() {
		mainLayout.startAnimation(outAnimation);
	}

	private void initViews() {
		rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.sort_view_layout, null);
		mainLayout = (LinearLayout) rootLayout.findViewById(R.id.main_layout);

		distanceText = (TextView) rootLayout
				.findViewById(R.id.tv_default_distance);
		priceText = (TextView) rootLayout.findViewById(R.id.tv_price);
		commentText = (TextView) rootLayout.findViewById(R.id.tv_comment);
		fitmentText = (TextView) rootLayout.findViewById(R.id.tv_fitment);

		if (showFitment) {
			fitmentText.setVisibility(View.VISIBLE);
		} else {
			fitmentText.setVisibility(View.GONE);
		}

		subLayout = (RelativeLayout) rootLayout.findViewById(R.id.sub_layout);

		// Highlights code 4, since the sortType initializer runs before the constructor body.
		highlightSort(sortType);
	}

	/**
	 * Changes sortType and the first row's label; the row colors stay as they are.
	 */
	public void setDefaultSort(boolean defaultSort) {
		this.defaultSort = defaultSort;
		if (defaultSort) {
			sortType = 4;
			distanceText.setText("悦居推荐排序");
		} else {
			sortType = 5;
			distanceText.setText("距离从近到远");
		}

	}

	public void setOnSortSelectedListener(SortListener listener) {
		this.callback = listener;
	}

	/**
	 * Current sort code. As highlightSort maps them, 4 and 5 belong to the first row, 1 to price,
	 * 3 to comment and 7 to fitment.
	 */
	int sortType = 4;
	/**
	 * DefaultSortClickListener reads this flag to choose between 4 and 5.
	 */
	boolean defaultSort = true;

	/**
	 * May be null; the row listeners then skip the selection and only close the popup.
	 */
	SortListener callback;

	Handler handler = new SortDismissHandler(this);

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// outAnimation is the only animation with this listener, so this runs at the end of an
		// exit.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Resets all four rows to the unselected colors, then swaps text and background colors for the
	 * row matching type. An unknown code leaves no row highlighted.
	 */
	void highlightSort(int type) {
		distanceText.setTextColor(this.context.getResources().getColor(
				R.color.search_result_title2));
		distanceText.setBackgroundColor(this.context.getResources().getColor(
				R.color.title_white_color));

		priceText.setTextColor(this.context.getResources().getColor(
				R.color.search_result_title2));
		priceText.setBackgroundColor(this.context.getResources().getColor(
				R.color.title_white_color));

		commentText.setTextColor(this.context.getResources().getColor(
				R.color.search_result_title2));
		commentText.setBackgroundColor(this.context.getResources().getColor(
				R.color.title_white_color));

		fitmentText.setTextColor(this.context.getResources().getColor(
				R.color.search_result_title2));
		fitmentText.setBackgroundColor(this.context.getResources().getColor(
				R.color.title_white_color));

		// The default case comes first but matches only codes not listed below it.
		switch (type) {
		default:
			return;
		case 4:
		case 5:
			distanceText.setTextColor(this.context.getResources().getColor(
					R.color.title_white_color));
			distanceText.setBackgroundColor(this.context.getResources()
					.getColor(R.color.search_result_title2));
			break;
		case 1:
			priceText.setTextColor(this.context.getResources().getColor(
					R.color.title_white_color));
			priceText.setBackgroundColor(this.context.getResources().getColor(
					R.color.search_result_title2));
			break;
		case 3:
			commentText.setTextColor(this.context.getResources().getColor(
					R.color.title_white_color));
			commentText.setBackgroundColor(this.context.getResources()
					.getColor(R.color.search_result_title2));
			break;
		case 7:
			fitmentText.setTextColor(this.context.getResources().getColor(
					R.color.title_white_color));
			fitmentText.setBackgroundColor(this.context.getResources()
					.getColor(R.color.search_result_title2));
			break;
		}
	}

	/**
	 * Only adds a listener. With true, tapping the sub layout starts the exit animation; false
	 * leaves any earlier listener in place.
	 */
	public void setSubClickEnabled(boolean enable) {
		if (enable) {
			subLayout.setOnClickListener(new SubLayoutClickListener2(this));
		}
	}

	public interface SortListener {
		void onSortSelected(int sortType);
	}
}
