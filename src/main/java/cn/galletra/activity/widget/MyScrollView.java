/*
 * Stretches a header view while the page is pulled down at its top. The drag's start point and the
 * header's height are captured on the first move at scroll position 0. Each further downward move
 * sets the header to that height plus half the distance pulled. Lifting or cancelling restores the
 * captured height. Nothing changes until setHeader supplies a header.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 顶部可下拉拉伸的滚动页：在顶部下拉时头部随手指变高，松手复原。
 */
public class MyScrollView extends ScrollView {

	private View header;
	/**
	 * -1 means not yet captured. startY goes back to -1 on each release, so the next pull re-reads
	 * both values.
	 */
	private int headerHeight = -1;
	private float startY = -1;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The page starts scrolled to its top.
	 */
	public void setHeader(View header) {
		this.header = header;
		post(new ScrollToTopRunnable(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (header != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() == 0) {
					if (startY == -1) {
						startY = ev.getY();
						headerHeight = header.getHeight();
					}
					// For example, with a 300 px header and a 80 px drag, the header becomes 300 +
					// 40 = 340 px.
					float pulled = ev.getY() - startY;
					if (pulled > 0 && headerHeight > 0) {
						setHeaderHeight(headerHeight + (int) (pulled / 2));
						// Consuming the move keeps the ScrollView from scrolling while the header
						// stretches.
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (headerHeight > 0) {
					setHeaderHeight(headerHeight);
				}
				startY = -1;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		if (lp != null) {
			lp.height = height;
			header.setLayoutParams(lp);
		}
	}
}
