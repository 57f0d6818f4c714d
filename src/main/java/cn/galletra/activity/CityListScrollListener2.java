/*
 * Drives the floating letter header of the city list, and hides the soft keyboard whenever the
 * list's scroll state changes.
 */
package cn.galletra.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class CityListScrollListener2 implements AbsListView.OnScrollListener {

	final TinyStrategySelectCityActivity activity;

	CityListScrollListener2(TinyStrategySelectCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This runs on every scroll state change, so an open keyboard closes as soon as scrolling
		// starts or stops.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getCurrentFocus()
				.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// The header shows the first visible row's letter only past index 1 and when a next entry
		// exists. It stays only while the next row shares that letter: with rows 5 and 6 both
		// under B it shows B, and on the last B row before C it hides.
		if (firstVisibleItem + 1 < activity.cities.size() && firstVisibleItem > 1) {
			activity.letterTitle.setVisibility(View.VISIBLE);
			activity.letterTitle.setText(activity.cities.get(firstVisibleItem)
					.getAbcd());
			if (activity.cities.get(firstVisibleItem + 1).getAbcd()
					.equals(activity.letterTitle.getText().toString())) {
			} else {
				activity.letterTitle.setVisibility(View.GONE);
			}
		} else {
			activity.letterTitle.setVisibility(View.GONE);
		}
	}
}
