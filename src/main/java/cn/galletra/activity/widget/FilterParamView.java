/*
 * Filter row with a title, a switch icon whose selected state is reported as the view's own, and a
 * slide-left icon that can be shown or hidden.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;

/**
 * 筛选框
 */
public class FilterParamView extends LinearLayout {

	private LinearLayout container;
	private ImageView slideLeftIcon;
	private ImageView switchIcon;
	private TextView titleText;

	public FilterParamView(Context context) {
		super(context);
		initViews(context);
	}

	public FilterParamView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.filter_param_layout, this);
		titleText = (TextView) container.findViewById(R.id.tv_filter_title);
		switchIcon = (ImageView) container.findViewById(R.id.iv_filter_switch);
		// The switch starts selected, so isSelected returns true until setSelected(false) is
		// called.
		switchIcon.setSelected(true);
		slideLeftIcon = (ImageView) container.findViewById(R.id.iv_slide_left);
	}

	public void setVisible() {
		if (!slideLeftIcon.isShown())
			slideLeftIcon.setVisibility(View.VISIBLE);
	}

	public void setHide() {
		// isShown is also false while an ancestor is hidden or the view is detached, and then
		// setHide leaves the icon visible. INVISIBLE keeps the icon's space in the layout.
		if (slideLeftIcon.isShown())
			slideLeftIcon.setVisibility(View.INVISIBLE);
	}

	public void setFilterTitle(String hint) {
		titleText.setText(hint);
	}

	@Override
	public void setSelected(boolean selected) {
		switchIcon.setSelected(selected);
	}

	@Override
	public boolean isSelected() {
		return switchIcon.isSelected();
	}

	public void setViewHeight(int height) {
		LayoutParams params = (LayoutParams) container.getLayoutParams();
		if (params != null) {
			params.height = height;
			container.setGravity(Gravity.CENTER_VERTICAL);
			this.container.setLayoutParams(params);
		}
	}
}
