/*
 * Adds pull-up-to-load to a ListView. Dragging upward while the last row is visible grows a
 * footer's bottom margin, and releasing past 50 px calls the registered load listener. The view
 * registers itself as its own scroll listener so it can record the item count, and it forwards
 * each scroll callback to the listener the caller set. A Scroller animates the margin back to zero
 * through computeScroll. Callers end a load with stopLoadMore or setFooterHint, which clear the
 * loading flag so a later pull can start another.
 */
package cn.galletra.activity.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class PullLoadListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Until setPullLoadEnable(true) is called, dragging still stretches the footer but never
	 * changes its state or starts a load.
	 */
	private boolean pullLoadEnabled = false;// 是否能够上拉加载
	/**
	 * Only ever set to 1, by startScrollBack; computeScroll copies scroller positions into the
	 * footer only while it is 1.
	 */
	private int scrollBack;// 回弹的对象（1 为脚尾页）
	private XListViewFooter footer;
	/**
	 * While set, releasing cannot start another load and dragging leaves the footer state alone.
	 */
	private boolean loading = false;// 是否正在加载
	private boolean footerAdded = false;// 脚尾页是否已添加
	/**
	 * -1 marks that no gesture is being tracked; any action other than down or move resets it.
	 */
	private float lastY = -1;
	private Scroller scroller;
	/**
	 * Caller's listener, kept here because the view's own listener slot holds this view.
	 */
	private OnScrollListener scrollListener;
	private PullLoadListener listener;
	/**
	 * Cached from onScroll so onTouchEvent can tell when the last visible position is the final
	 * item, footer included once added.
	 */
	private int totalItemCount;

	public PullLoadListView(Context context) {
		super(context);
		initView(context);
	}

	public PullLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	// 更新上拉加载的布局参数
	private void updateFooterMargin(float delta) {
		// Example: margin 40 and delta 15 give 55, which is over 50, so the state becomes 1.
		int bottomMargin = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loading) {
			if (bottomMargin > 50) {
				footer.setState(1);
			} else {
				footer.setState(0);
			}
		}
		// Applied even while loading or disabled, so the footer still stretches under the finger.
		footer.setBottomMargin(bottomMargin);
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls super because this class's override only stores the caller's listener.
		super.setOnScrollListener(this);
		// Created here, but it is attached to the list only in setAdapter.
		footer = new XListViewFooter(context);
	}

	private void notifyLoadListener() {
		if (scrollListener instanceof OnFooterScrollListener) {
			((OnFooterScrollListener) scrollListener).onFooterScrolling(this);
		}
	}

	private void startScrollBack() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollBack = 1;
			// Animates from the current margin to 0 over 400 ms; for example, margin 120 gives dy
			// -120.
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	/**
	 * The loading flag is set before the callback, so a listener that calls stopLoadMore inside
	 * onLoadMore still resets it.
	 */
	final void startLoadMore() {
		loading = true;
		footer.setState(2);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	// 停止加载
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footer.setState(0);
		}
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each frame writes the scroller's Y into the margin and posts
		// the next frame.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == 1) {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyLoadListener();
		}

		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;

		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds lastY when no down event set it, so the first delta is measured from a real
		// position and not from -1.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();

			System.out.println("数据监测："+getFirstVisiblePosition()+"---->"+getLastVisiblePosition());

			// At the list end with the footer stretched or the finger moving up, the margin
			// changes by -deltaY/1.8; a finger moving up 18 px adds 10.
			if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterMargin(-deltaY / 1.8f);
			}

			break;
		default:
			lastY = -1;
			// On release at the list end, loading starts if no load is running and the footer is
			// pulled past 50 px, and the footer then springs back either way.
			if (getLastVisiblePosition() == totalItemCount - 1) {
				if (pullLoadEnabled && !loading && footer.getBottomMargin() > 50) {
					startLoadMore();
				}
				startScrollBack();
			}
			break;
		}

		// The event always reaches ListView, so normal scrolling continues.
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Adds the footer once, however often an adapter is set.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	/**
	 * Ends a running load with state 3 and a hint; does nothing if no load runs.
	 */
	public void setFooterHint(int resId) {
		if (loading) {
			loading = false;
			footer.setState(3);
			footer.setHintText(resId);
		}
	}

	public void setFooterHint(String hint) {
		if (loading) {
			loading = false;
			footer.setState(3);
			footer.setHintText(hint);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * Enabling also clears the loading flag and resets the footer.
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footer.hide();
			footer.setOnClickListener(null);
		} else {
			loading = false;
			footer.show();
			footer.setState(0);
			footer.setOnClickListener(new FooterClickListener(this));
		}
	}

	public void setXListViewListener(PullLoadListener lis) {
		listener = lis;
	}
}
