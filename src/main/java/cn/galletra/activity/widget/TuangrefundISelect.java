/*
 * Builds a refund row in code: a check box, a coupon code view, and an amount view, found by the
 * ids R.id.tuangtv and R.id.tuang_money. Tapping anywhere on the row toggles the box. Each change
 * of the box, whether from the row or from the box itself, goes to onCheckedChanged, which calls
 * onSelected or onDeselected on the registered listener. setGorupid stores the coupon id that
 * getCouponId returns.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

/**
 * 团购退款的一张券：勾选框、券号（R.id.tuangtv）和金额（R.id.tuang_money）。点一下整行勾选或取消。
 */
public class TuangrefundISelect extends LinearLayout implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	public interface SelectListener {
		void onSelected();

		void onDeselected();
	}

	private CheckBox checkBox;
	private String couponId;
	private SelectListener listener;

	public TuangrefundISelect(Context context) {
		super(context);
		initViews(context);
	}

	public TuangrefundISelect(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = DensityUtil.dip2px(context, 10);
		setPadding(padding, padding, padding, padding);
		checkBox = new CheckBox(context);
		checkBox.setOnCheckedChangeListener(this);
		addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		TextView codeView = new TextView(context);
		// The ids let the caller find the code view and amount view with findViewById and fill
		// them in, because this class keeps no reference to either.
		codeView.setId(R.id.tuangtv);
		codeView.setTextColor(0xFF333333);
		// A zero width with weight 1 lets the code take the width left between the box and the
		// amount.
		addView(codeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView moneyView = new TextView(context);
		moneyView.setId(R.id.tuang_money);
		moneyView.setTextColor(0xFFFF6700);
		addView(moneyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOnClickListener(this);
	}

	public void setGorupid(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCheckLinener(SelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Toggling triggers onCheckedChanged in the same way a direct tap on the box does, so both
		// paths report identically.
		checkBox.toggle();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Changes made before a listener is registered are not reported later.
		if (listener == null) {
			return;
		}
		if (isChecked) {
			listener.onSelected();
		} else {
			listener.onDeselected();
		}
	}
}
