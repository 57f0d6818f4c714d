/*
 * Adds a pull-down header to PullLoadListView. At the top of the list, touch moves resize the
 * header, and a release past its content height starts a refresh. A Scroller, advanced in
 * computeScroll, then brings the header back to zero or, while refreshing, to its content height.
 * The refreshing flag keeps the header open in state 2 until stopRefresh or stopLoading clears it.
 */
package cn.galletra.activity.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * 下拉刷新、上拉加载的列表。PullLoadListView gives the load-more footer; this adds the refresh
 * header: pulled down past its height at the top of the list and released, it calls onRefresh and
 * stays open until stopRefresh.
 */
public class XListView extends PullLoadListView {

	/**
	 * 刷新与加载更多的回调。
	 */
	public interface LoadMoreListener extends PullLoadListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Declares no members of its own; it is another name for LoadMoreListener.
	 */
	public interface IXListViewListener extends LoadMoreListener {
	}

	private XListViewHeader header;
	private Scroller headerScroller;
	private LoadMoreListener refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;
	/**
	 * -1 means no pointer position is known yet. The first event of a gesture sets it.
	 */
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		initHeader(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHeader(context);
	}

	private void initHeader(Context context) {
		headerScroller = new Scroller(context, new DecelerateInterpolator());
		header = new XListViewHeader(context);
		addHeaderView(header, null, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// At the top, a pull down opens the header with drag resistance.
			if (pullRefreshEnabled && getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
				// Dividing by 1.8 adds resistance, so a 90px pull opens the header by 50px. An
				// upward move while the header is open shrinks it, and the header clamps the
				// height at 0.
				header.setVisibleHeight(header.getVisibleHeight() + (int) (deltaY / 1.8f));
				if (!refreshing) {
					// Shows release-to-refresh (1) once the header is taller than its content, and
					// pull-to-refresh (0) otherwise. While refreshing, the state is left as it is.
					header.setState(header.getVisibleHeight() > header.getContentHeight() ? 1 : 0);
				}
				// Keeps the list pinned at the header while the header is being resized.
				setSelection(0);
			}
			break;
		default:
			// Up, cancel and every other action end the gesture. A release past the content height
			// starts a refresh, and the header then animates to its resting height.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled && !refreshing && header.getVisibleHeight() > header.getContentHeight()) {
					startRefresh();
				}
				resetHeaderHeight();
			}
			break;
		}
		// The event is always passed on, so the list's own scrolling still runs.
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		refreshing = true;
		header.setState(2);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	// 头部回到隐藏位置，刷新中则停在完整高度
	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		int target = refreshing ? header.getContentHeight() : 0;
		// While refreshing and only partly open, the header stays where it is rather than growing.
		// Example: with 180px of content and the header open to 250px during a refresh, it scrolls
		// back 70px over 400ms.
		if (refreshing && height < target) {
			return;
		}
		headerScroller.startScroll(0, height, 0, target - height, 400);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (headerScroller.computeScrollOffset()) {
			// On each frame the scroller's position is copied into the header height, until the
			// animation ends.
			header.setVisibleHeight(headerScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		header.setContentVisible(enable);
	}

	// 停止刷新
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			header.setState(0);
			resetHeaderHeight();
		}
	}

	public void onRefreshComplete() {
		stopRefresh();
	}

	/**
	 * Ends both a refresh and a load-more.
	 */
	public void stopLoading() {
		stopRefresh();
		stopLoadMore();
	}

	public void setXListViewListener(LoadMoreListener listener) {
		refreshListener = listener;
		// The same listener also receives load-more calls through the parent.
		super.setXListViewListener(listener);
	}
}
