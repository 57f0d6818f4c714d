/*
 * Shows a row of digit text views. init clears the row and lays out six zeros. showCode then
 * writes a comma-separated code into the existing digits, one per view, and appends new views when
 * the code is longer.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.util.DensityUtil;

/**
 * 手机密宝的动态密码：一排数字位。
 */
public class OtpTokenKey extends LinearLayout {

	private static final int DIGITS = 6;

	public OtpTokenKey(Context context) {
		super(context);
	}

	public OtpTokenKey(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows six zero digits until a code arrives.
	 */
	public void init() {
		setGravity(Gravity.CENTER);
		// Clearing first means init can run again without doubling the row.
		removeAllViews();
		for (int i = 0; i < DIGITS; i++) {
			addDigit("0");
		}
	}

	private void addDigit(String digit) {
		TextView view = new TextView(getContext());
		view.setText(digit);
		view.setTextSize(28);
		view.setTextColor(0xFF333333);
		int padding = DensityUtil.dip2px(getContext(), 6);
		view.setPadding(padding, padding, padding, padding);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The code comes comma-separated, one digit each, e.g. "4,8,2,1,0,7".
	 */
	public void showCode(String code) {
		String[] digits = code.split(",");
		for (int i = 0; i < digits.length; i++) {
			// A shorter code leaves the later views untouched. For example, "1,2,3" after init
			// shows 1 2 3 0 0 0. Without init, every digit is appended.
			if (i < getChildCount()) {
				((TextView) getChildAt(i)).setText(digits[i]);
			} else {
				addDigit(digits[i]);
			}
		}
	}
}
