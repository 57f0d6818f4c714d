/*
 * Full-screen popup that shows each given option string as a row in an animated panel.
 * Construction loads the in and out animations, inflates one row per string into the main layout,
 * and gives each row's click target a listener built with the row's index and text. showAsDropDown
 * starts the in-animation on the panel, and updateSelection marks the row at selectedIndex as
 * selected. When the out-animation ends, onAnimationEnd posts an empty message to the handler,
 * which is built with this popup.
 */
package cn.galletra.activity.widget;

import android.app.Activity;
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

import java.util.ArrayList;

public class ReturnCaseTypePopup extends PopupWindow implements
		Animation.AnimationListener {
	private LinearLayout mainLayout;

	private Activity activity;

	private RelativeLayout rootLayout;
	private Animation inAnimation, outAnimation;

	private String[] items;

	private ArrayList<RelativeLayout> itemLayouts;

	/**
	 * Index of the row that updateSelection marks; it defaults to 0, the first row.
	 */
	int selectedIndex;

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.callback = listener;
	}

	public ReturnCaseTypePopup(Activity activity, String[] options) {
		super(activity);
		this.activity = activity;
		this.items = options;

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);

		setOutsideTouchable(false);
		// Sets a background drawable because on older Android versions PopupWindow needs one to
		// react to the back key and outside touches.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);

		inAnimation = AnimationUtils.loadAnimation(activity, R.anim.menu_in_popupwind);
		outAnimation = AnimationUtils.loadAnimation(activity, R.anim.menu_out_popupwindow);
		setupView();
		bindListeners();
	}

	public void showAsDropDown(View anchor, int x, int y) {
		super.showAsDropDown(anchor, x, y);
		// Only the inner panel animates; the full-screen root appears at once.
		mainLayout.startAnimation(inAnimation);
	}

	protected void bindListeners() {
		outAnimation.setAnimationListener(this);
	}

	protected void setupView() {
		buildItems();
	}

	private void buildItems() {
		itemLayouts = new ArrayList<RelativeLayout>();
		rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.return_case_type, null);
		mainLayout = (LinearLayout) rootLayout.findViewById(R.id.main_layout);

		LayoutInflater inflater = LayoutInflater.from(activity);

		// An empty options array yields a popup with no rows.
		for (int i = 0; i < items.length; i++) {
			View view = inflater.inflate(R.layout.return_case_type_item, null);
			TextView textView = (TextView) view.findViewById(R.id.tx_infos);
			String title = items[i];

			textView.setText(title);
			RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.checklayout);
			itemLayouts.add(layout);
			view.findViewById(R.id.checklayout).setOnClickListener(new OptionClickListener(this, i, title));
			mainLayout.addView(view);
		}

		super.setContentView(rootLayout);
	}

	public void updateSelection() {
		// Marks only the row whose index equals selectedIndex; an index outside 0..size-1 leaves
		// every row unselected.
		for (int i = 0; i < itemLayouts.size(); i++) {
			RelativeLayout v = itemLayouts.get(i);
			if (selectedIndex == i) {
				v.setSelected(true);
			} else {
				v.setSelected(false);
			}
		}
	}

	OnItemSelectedListener callback;

	Handler handler = new OptionPopupDismissHandler(this);

	public interface OnItemSelectedListener {
		void onItemSelected(String name, int index);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Dismissal goes through the handler's message queue instead of running inside the
		// animation callback.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
