/*
 * Pull-to-refresh container: a header inserted as the first child is hidden above the content by a
 * negative top margin, and the content is expected as the second child, a ListView or ScrollView.
 * onInterceptTouchEvent takes over a gesture when the content is at its top, and onTouchEvent
 * drags the header by changing its top margin. On release the margin either animates to 0 and
 * triggers RefreshListener, or animates back to hidden. A Scroller drives both animations through
 * computeScroll, and finishRefresh2 hides the header again once the caller's refresh is done.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.util.DensityUtil;
import cn.galletra.util.Logger;

public class PullRefreshView extends LinearLayout {

	enum RefreshState {
		NORMAL, SLIDING, REFRESHING
	}

	private int lastTouchY;
	private View headerView;
	private ImageView arrowView;// 下拉图片
	private ImageView progressView;// 菊花
	private TextView hintView;// 提示文本
	private RefreshState state = RefreshState.NORMAL;// 刷新状态
	/**
	 * The top margin that hides the header exactly, converted from dp in init; with its sign
	 * flipped it is also the header height.
	 */
	private int minHeaderMargin = -60;
	private Scroller scroller;
	private AnimationDrawable progressAnimation;

	public PullRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		minHeaderMargin = DensityUtil.dip2px(context, minHeaderMargin);
		  scroller = new Scroller(context);
		headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header_item, null);// 头部视图
		arrowView = (ImageView) headerView.findViewById(R.id.iv_arrow);
		hintView = (TextView) headerView.findViewById(R.id.tv_hint_txt);
		progressView = (ImageView) headerView.findViewById(R.id.progress_bar);
		
		progressAnimation = (AnimationDrawable) progressView.getDrawable();
		// The header height equals -minHeaderMargin and its top margin equals minHeaderMargin, so
		// it starts fully above the visible area.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, -minHeaderMargin);
		params.topMargin = minHeaderMargin;
		params.gravity = Gravity.CENTER;
		addView(headerView, params);
	}
 

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw screen Y is used so that deltas are not affected by the content moving with the
		// header.
		int currentY = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Logger.log("galletra", "MotionEvent.ACTION_DOWN");
			lastTouchY = currentY;
			break;
		case MotionEvent.ACTION_MOVE:// 移动
			Logger.log("galletra", "MotionEvent.ACTION_MOVE");
			// lastTouchY is shared with onInterceptTouchEvent, so the first delta after
			// interception continues from where interception left off.
			moveHeader(currentY - lastTouchY);
			lastTouchY = currentY;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture hides the header, even during a refresh.
			state = RefreshState.NORMAL;
			returnToInitState();
			break;
		case MotionEvent.ACTION_UP:// 抬起
			Logger.log("galletra", "MotionEvent.ACTION_UP");
			 onTouchRelease();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 是否拦截事件
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int currentY = (int) ev.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = currentY;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = currentY - lastTouchY;
			lastTouchY = currentY;
			// 判断是否主动滚动 （滑动偏移量大于5且在顶部）
			if (dy > 5f && isContentAtTop()) {
				Logger.log("galletra", "canScroll");
				return true;
			}else if(dy<-3f&&isContentAtTop()&&state == RefreshState.REFRESHING){
				return true;
			}
			break;
		}
		return false;
	}

	private void onTouchRelease() {
		// 判断headerView是否被拉了出来
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		// A positive top margin means the header was pulled fully into view.
		int fingerMoveDistance = params.topMargin;
		// 根据下拉距离来决定是否刷新或是弹回原样
		if (fingerMoveDistance > 0) {
			state = RefreshState.REFRESHING;
			Logger.log("galletra", "fling ----->REFRESHING");
 			startRefreshing();
		} else {
			Logger.log("galletra", "fling ----->NORMAL");
			state = RefreshState.NORMAL;
			returnToInitState();// 系统复位
		}
	}

	private void returnToInitState() {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		int fingerMoveDistance = params.topMargin;
		Logger.log("galletra", "returnInitState top = " + fingerMoveDistance);
		// Scrolls by minHeaderMargin from the current margin, which overshoots, and computeScroll
		// clamps the result; a margin of -20 with minHeaderMargin -90 targets -110, clamped to
		// -90.
		scroller.startScroll(0, fingerMoveDistance, 0, minHeaderMargin);
		invalidate();
	}

	private void startRefreshing() {
		// 箭头隐藏，显示Loading和加载中的提示文本

		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		int fingerMoveDistance = params.topMargin;
		arrowView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		progressAnimation.start();
		hintView.setText(R.string.xlistview_header_hint_loading);
		// Animates the margin to 0 so the whole header stays visible during the refresh; the
		// listener is called at once, not after the animation.
		scroller.startScroll(0, fingerMoveDistance, 0, 0 - fingerMoveDistance);
		invalidate();
		if (refreshListener != null)
			refreshListener.onRefresh(this);
	}

	@Override
	public void computeScroll() {
		// 判断Scroller是否执行完毕：
		if (scroller.computeScrollOffset()) {
			Logger.log("galletra", "----->computeScroll()");
			int currY = scroller.getCurrY();
			LayoutParams llp = (LayoutParams) headerView.getLayoutParams();
			// The lower clamp keeps the header from sliding above its hidden position.
			llp.topMargin = Math.max(currY, minHeaderMargin);
			headerView.setLayoutParams(llp);
			// 通知View重绘-—invalidate()→onDraw()→computeScroll()
			postInvalidate();
		}
	}

	private void moveHeader(int y) {// 随手指拖动header
		state = RefreshState.SLIDING;
		LayoutParams layoutParams = (LayoutParams) headerView.getLayoutParams();
		// Only 30% of the finger movement reaches the margin, so a 100 px pull moves the header 30
		// px; the int cast drops fractions.
		layoutParams.topMargin = (int) (layoutParams.topMargin + y * 0.3f);

		Logger.log("galletra", "上边距----->" + layoutParams.topMargin);
		headerView.setLayoutParams(layoutParams);
		headerView.invalidate();
		invalidate();

		this.progressAnimation.stop();

		progressView.setVisibility(View.GONE);
		arrowView.setVisibility(View.VISIBLE);

		// The hint switches to ready once the header is fully shown, the same threshold
		// onTouchRelease uses.
		if (layoutParams.topMargin > 0) {
			hintView.setText(R.string.xlistview_header_hint_ready);
		} else {
			hintView.setText(R.string.xlistview_header_hint_normal);
		}
	}

	// 刷新完成后调用此方法，将头部视图复位
	public void finishRefresh2() {
		// The caller invokes this when its refresh ends; it restores the arrow and the normal hint
		// and scrolls the header hidden with the same overshoot-and-clamp as returnToInitState.
		Log.i("galletra", "------->finishRefresh()");
		
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		int fingerMoveDistance = params.topMargin;
	
		arrowView.setVisibility(View.VISIBLE);
		this.progressAnimation.stop();
		progressView.setVisibility(View.GONE);
		hintView.setText(R.string.xlistview_header_hint_normal);

		scroller.startScroll(0, fingerMoveDistance, 0, minHeaderMargin);
		invalidate();
		state = RefreshState.NORMAL;
 	}

	/**
	 * Checks child 1, the content after the header. An empty ListView counts as at top; otherwise
	 * its first row must be within 3 px of the top padding at position 0. A ScrollView must have
	 * scrollY 0, and any other type or a missing child gives false.
	 */
	private boolean isContentAtTop() {
 		if (getChildCount() > 1) {
			View view = getChildAt(1);
			if (view instanceof ListView) {
				if (((ListView) view).getChildCount() == 0)
					return true;
				return Math.abs(((ListView) view).getChildAt(0).getTop() - ((ListView) view).getListPaddingTop()) < 3 && ((ListView) view).getFirstVisiblePosition() == 0;
			} else if (view instanceof ScrollView)
				return ((ScrollView) view).getScrollY() == 0;
		}
 		return false;
	}

	private RefreshListener refreshListener;

	public void setRefreshListener(RefreshListener l) {
		this.refreshListener = l;
	}

	public interface RefreshListener {
		public void onRefresh(PullRefreshView v);
	}
}
