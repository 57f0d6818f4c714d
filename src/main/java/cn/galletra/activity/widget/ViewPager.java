/*
 * Lets ViewPager swipes be turned off. While the flag is set, touch events are neither intercepted
 * from the pages nor handled, so the current page stays where it is.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手势翻页的 ViewPager（引导页动画期间禁止滑动）。
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	private boolean mDisableSroll = false;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmDisableSroll(boolean disable) {
		mDisableSroll = disable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The flag is checked before super, so the pager's drag tracking never sees any event
		// while swiping is disabled.
		return !mDisableSroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !mDisableSroll && super.onTouchEvent(ev);
	}
}
