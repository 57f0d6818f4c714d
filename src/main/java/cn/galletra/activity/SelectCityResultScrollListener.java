/*
 * Hides the soft keyboard on every scroll state change of the city result list. It uses the list's
 * window token, so the focused view does not matter. onScroll is left empty, so per-frame scroll
 * callbacks cost nothing.
 */
package cn.galletra.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * 搜索结果列表 滑动监听：滑动时收起键盘
 *
 */
class SelectCityResultScrollListener implements AbsListView.OnScrollListener {
    final SelectCityActivity activity;

    SelectCityResultScrollListener(SelectCityActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		InputMethodManager inputMethodManager = (InputMethodManager)
		        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open. A second hide at idle
		// does nothing once it is down.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
