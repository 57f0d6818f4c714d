/*
 * Places a grey label and a darker value side by side in the default horizontal orientation. Each
 * is set through its own setter.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 房型属性：名称（楼层、面积…）加取值。
 */
public class StatusValueView extends LinearLayout {

	private TextView hintView;
	private TextView valueView;

	public StatusValueView(Context context) {
		super(context);
		initViews(context);
	}

	public StatusValueView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		hintView = new TextView(context);
		hintView.setTextColor(0xFF999999);
		// Both views wrap their content, so the value starts right where the label ends.
		addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		valueView = new TextView(context);
		valueView.setTextColor(0xFF333333);
		addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setHintText(String text) {
		hintView.setText(text);
	}

	public void setValueText(String text) {
		valueView.setText(text);
	}
}
