/*
 * Builds a full-screen popup in code, with two option rows and a cancel row stacked at the bottom
 * over a half-black shade. setOptions fills both rows and binds each to a listener holding its own
 * text, then colours whichever matches the current value. Tapping an option recolours it, reports
 * the text to the registered listener if there is one, and dismisses. Tapping the shade or the
 * cancel row only dismisses.
 */
package cn.galletra.activity.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galletra.util.DensityUtil;

/**
 * 底部弹出的二选一（性别、拍照/相册等）：两个选项加“取消”。点选后回调所选文字并关闭。
 */
public class GenderPopupWindow extends PopupWindow implements View.OnClickListener {

	public interface OnGenderSelectedListener {
		void onGenderSelected(String gender);
	}

	private TextView firstView;
	private TextView secondView;
	private OnGenderSelectedListener listener;

	public GenderPopupWindow(Activity activity) {
		super(activity);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// The window background is fully transparent, so the visible dimming comes only from the
		// root layout's half-black colour.
		setBackgroundDrawable(new ColorDrawable(0x00000000));

		FrameLayout rootLayout = new FrameLayout(activity);
		rootLayout.setBackgroundColor(0x80000000);
		// The root fills the screen, so a tap anywhere outside the white panel lands here and
		// closes the popup.
		rootLayout.setOnClickListener(this);
		LinearLayout mainLayout = new LinearLayout(activity);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setBackgroundColor(0xFFFFFFFF);
		// The panel consumes taps on its blank space, so they do not reach the root and dismiss
		// the popup.
		mainLayout.setClickable(true);
		firstView = addOption(activity, mainLayout);
		secondView = addOption(activity, mainLayout);
		TextView cancelView = addOption(activity, mainLayout);
		cancelView.setText("取消");
		cancelView.setOnClickListener(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The gravity pins the options panel to the bottom edge of the full-screen root.
		params.gravity = Gravity.BOTTOM;
		rootLayout.addView(mainLayout, params);
		setContentView(rootLayout);
	}

	private TextView addOption(Activity activity, LinearLayout parent) {
		TextView option = new TextView(activity);
		option.setGravity(Gravity.CENTER);
		option.setTextSize(16);
		option.setTextColor(0xFF333333);
		int padding = DensityUtil.dip2px(activity, 14);
		option.setPadding(padding, padding, padding, padding);
		parent.addView(option, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return option;
	}

	/**
	 * The two choices, and the one shown as current.
	 */
	public void setOptions(String first, String second, String current) {
		firstView.setText(first);
		secondView.setText(second);
		// Each option gets a fresh listener bound to its text, so calling setOptions again
		// replaces both the labels and the values they report.
		firstView.setOnClickListener(new OptionClickListener(first));
		secondView.setOnClickListener(new OptionClickListener(second));
		highlightGender(current);
	}

	public void highlightGender(String current) {
		// This is plain string equality. If current matches neither option, or is null, both rows
		// stay grey; if both labels equal current, both turn orange.
		firstView.setTextColor(firstView.getText().toString().equals(current) ? 0xFFFF6700 : 0xFF333333);
		secondView.setTextColor(secondView.getText().toString().equals(current) ? 0xFFFF6700 : 0xFF333333);
	}

	public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * The shade around the options and 取消 close the popup without a choice.
	 */
	@Override
	public void onClick(View v) {
		dismiss();
	}

	private class OptionClickListener implements View.OnClickListener {
		private final String value;

		OptionClickListener(String value) {
			this.value = value;
		}

		@Override
		public void onClick(View v) {
			highlightGender(value);
			// With no listener registered, the choice is still highlighted and the popup still
			// closes, but nothing is reported.
			if (listener != null) {
				listener.onGenderSelected(value);
			}
			dismiss();
		}
	}
}
