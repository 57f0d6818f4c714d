/*
 * Header row for pull-to-refresh. Its visible height is the height in its own layout params, which
 * starts at 0 so the header is hidden. The inflated content keeps a fixed 60dp height, and bottom
 * gravity holds it at the bottom, so the content slides into view from above as the list increases
 * the height. setState switches between the arrow and the animated progress image and sets the
 * hint.
 */
package cn.galletra.activity.widget.listview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;

/**
 * 下拉刷新的头部视图（与 PullRefreshView 同一布局）。状态：0 下拉刷新，1 松开刷新，2 正在刷新。
 * Its visible height grows as the list is pulled down; the content sits at its bottom.
 */
public class XListViewHeader extends LinearLayout {

	private View contentView;
	private ImageView arrowView;
	private ImageView progressView;
	private TextView hintView;
	private int contentHeight;

	public XListViewHeader(Context context) {
		super(context);
		setGravity(Gravity.BOTTOM);
		// XListView also uses this height as the threshold that decides whether a release starts a
		// refresh.
		contentHeight = DensityUtil.dip2px(context, 60);
		contentView = LayoutInflater.from(context).inflate(R.layout.refresh_header_item, null);
		arrowView = (ImageView) contentView.findViewById(R.id.iv_arrow);
		hintView = (TextView) contentView.findViewById(R.id.tv_hint_txt);
		progressView = (ImageView) contentView.findViewById(R.id.progress_bar);
		addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
		// AbsListView params are used because the header sits inside a ListView; a height of 0
		// hides it.
		setLayoutParams(new android.widget.AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		setState(0);
	}

	public void setState(int state) {
		Drawable progress = progressView.getDrawable();
		if (state == 2) {
			arrowView.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			// The progress animation runs only when the image's drawable is an AnimationDrawable.
			if (progress instanceof AnimationDrawable) {
				((AnimationDrawable) progress).start();
			}
			hintView.setText(R.string.xlistview_header_hint_loading);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			if (progress instanceof AnimationDrawable) {
				((AnimationDrawable) progress).stop();
			}
			// Any state other than 1 or 2 shows the pull-to-refresh hint.
			hintView.setText(state == 1 ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
		}
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public int getVisibleHeight() {
		return getLayoutParams().height;
	}

	public void setVisibleHeight(int height) {
		// Clamped at 0 so an upward drag cannot give a negative height.
		if (height < 0) {
			height = 0;
		}
		android.view.ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = height;
		setLayoutParams(lp);
	}

	/**
	 * Hides the header's content when pull-refresh is off, so a pull shows nothing.
	 */
	public void setContentVisible(boolean visible) {
		// INVISIBLE keeps the space, so the header still opens but shows nothing.
		contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
