/*
 * Builds a filter row in code: a title that takes the free width, a check mark, and a 1-pixel
 * divider underneath. The checked state lives in the view's own selected flag. setVisible flips
 * that flag and shows or hides the check mark to match, so isSelected reports the current choice.
 * setLineHide hides the divider, for example on the last row.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

/**
 * 筛选选项行：标题、选中时的对勾和底部分割线。setVisible 切换选中，isSelected 读出。
 */
public class OtherParamView extends LinearLayout {

	private TextView titleView;
	private ImageView checkView;
	private View lineView;

	public OtherParamView(Context context) {
		super(context);
		initViews(context);
	}

	public OtherParamView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		int padding = DensityUtil.dip2px(context, 14);
		row.setPadding(padding, padding, padding, padding);
		titleView = new TextView(context);
		titleView.setTextColor(0xFF333333);
		// A zero width with weight 1 gives the title all the space left over after the check mark.
		row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		checkView = new ImageView(context);
		checkView.setImageResource(R.drawable.check_right);
		// INVISIBLE rather than GONE keeps the check mark's space reserved, so the title width
		// stays the same whether or not the row is checked.
		checkView.setVisibility(View.INVISIBLE);
		row.addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		lineView = new View(context);
		lineView.setBackgroundColor(0xFFDDDDDD);
		// The divider height is 1 raw pixel, not density-scaled.
		addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
	}

	public void setKeyTitle(String text) {
		titleView.setText(text);
	}

	/**
	 * Toggles the row: a tap checks it, a second tap clears it.
	 */
	public void setVisible() {
		// setSelected on a LinearLayout also passes the selected state down to its children, so
		// selector drawables inside the row follow it.
		setSelected(!isSelected());
		checkView.setVisibility(isSelected() ? View.VISIBLE : View.INVISIBLE);
	}

	public void setLineHide() {
		// INVISIBLE keeps the line's space, so the row height stays the same.
		lineView.setVisibility(View.INVISIBLE);
	}
}
