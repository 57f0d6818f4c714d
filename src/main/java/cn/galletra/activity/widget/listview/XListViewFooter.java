/*
 * Footer row for the list: a centred spinner and a hint text whose look follows an int state. It
 * also has a bottom margin the list can change and a hide/show pair that collapses the content.
 * States 0 to 2 pick a hint from resources. State 3 only hides the spinner and keeps whatever
 * setHintText put there.
 */
package cn.galletra.activity.widget.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

/**
 * 列表底部视图。状态：0 普通（点击或上拉加载），1 松开加载，2 加载中，3 提示（如没有更多）。
 */
public class XListViewFooter extends LinearLayout {

	private LinearLayout contentView;
	private ProgressBar progressBar;
	private TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		setId(R.id.xlistview_footer);
		contentView = new LinearLayout(context);
		contentView.setGravity(Gravity.CENTER);
		int padding = DensityUtil.dip2px(context, 10);
		contentView.setPadding(padding, padding, padding, padding);
		progressBar = new ProgressBar(context);
		int size = DensityUtil.dip2px(context, 20);
		contentView.addView(progressBar, new LinearLayout.LayoutParams(size, size));
		hintView = new TextView(context);
		hintView.setTextColor(0xFF666666);
		contentView.addView(hintView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setState(0);
		// Hidden until the list enables pull-load.
		hide();
	}

	public void setState(int state) {
		// The spinner is shown only while loading (2); any other value hides it.
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
		if (state == 1) {
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			hintView.setText(R.string.xlistview_footer_hint_loading);
		} else if (state == 0) {
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
		// State 3 keeps the hint given by setHintText.
	}

	public void setHintText(int resId) {
		hintView.setText(resId);
	}

	public void setHintText(String hint) {
		hintView.setText(hint);
	}

	public int getBottomMargin() {
		// The cast holds because the content was added with LinearLayout params in the
		// constructor.
		return ((LinearLayout.LayoutParams) contentView.getLayoutParams()).bottomMargin;
	}

	public void setBottomMargin(int margin) {
		// A negative margin is ignored, and the last value stays.
		if (margin < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = margin;
		contentView.setLayoutParams(lp);
	}

	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		// Zero height plus GONE makes the footer take no room in the list.
		lp.height = 0;
		contentView.setLayoutParams(lp);
		contentView.setVisibility(View.GONE);
	}

	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		// Restores the wrap-content height so the content is measured again.
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
		contentView.setVisibility(View.VISIBLE);
	}
}
