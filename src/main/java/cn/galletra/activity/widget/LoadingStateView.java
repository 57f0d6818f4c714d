/*
 * Adds a reload action and state queries on top of LoadingPartView, plus ready-made empty and
 * error texts. Empty and error messages shown without their own listener run the reload action
 * when tapped. The queries read the inherited state field.
 */
package cn.galletra.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.galletra.activity.R;

/**
 * 整块区域的加载状态视图（盖在列表上）：加载中、空、错误；设置了整屏监听时，点击提示即重新加载。
 */
public class LoadingStateView extends LoadingPartView {

	public LoadingStateView(Context context) {
		super(context);
	}

	public LoadingStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 点击整个视图重新加载（空、错误时）。
	 */
	public void setFullScreenListener(View.OnClickListener listener) {
		// Both setters write the same field, so the most recent call wins. It applies from the
		// next message shown.
		defaultListener = listener;
	}

	public void setReloadListener(View.OnClickListener listener) {
		defaultListener = listener;
	}

	public boolean isLoading() {
		return state == STATE_LOADING;
	}

	/**
	 * True while the loading spinner is up.
	 */
	public boolean isShowing() {
		// Unlike isLoading, this also returns false when the view is in the loading state but its
		// visibility has been changed from outside.
		return state == STATE_LOADING && getVisibility() == View.VISIBLE;
	}

	public boolean isBusy() {
		return isLoading();
	}

	public boolean isRefreshing() {
		return isLoading();
	}

	public boolean isEmpty() {
		return state == STATE_EMPTY;
	}

	public boolean isError() {
		return state == STATE_ERROR;
	}

	public void refresh() {
		showLoading();
	}

	public void showEmpty(int resId) {
		// Passing null here lets the reload listener, if one is set, handle taps on the empty
		// text.
		showText(getResources().getString(resId), null, STATE_EMPTY);
	}

	public void showEmptyHint(int resId) {
		showEmpty(resId);
	}

	public void showEmptyMessage(int resId) {
		showEmpty(resId);
	}

	public void showError() {
		showError(R.string.refresh_data_error);
	}

	public void showFailure() {
		showError(R.string.refresh_data_error);
	}

	public void showNoNetwork() {
		showError(R.string.network_no_link);
	}
}
