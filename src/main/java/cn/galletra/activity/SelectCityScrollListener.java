/*
 * Links scrolling of the city list to the floating letter title, and closes the soft keyboard
 * whenever the scroll state changes.
 */
package cn.galletra.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * 右侧字母导航栏 滑动监听
 *
 */
class SelectCityScrollListener implements AbsListView.OnScrollListener {
    final SelectCityActivity activity;

    SelectCityScrollListener(SelectCityActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// This runs on every scroll state change, including the return to idle, and it takes the
		// window token from the currently focused view.
		InputMethodManager inputMethodManager = (InputMethodManager)
		        activity.getSystemService(Context.INPUT_METHOD_SERVICE);		    	       
	            inputMethodManager.hideSoftInputFromWindow(
	                    activity.getCurrentFocus().getWindowToken(),
	                    InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
        // The title shows the letter of the top visible city and is hidden when the next row has a
        // different letter. For example, if the top row's letter is A and the next is B, the title
        // is hidden; if both are A, it stays.
        if (firstVisibleItem < activity.cities.size()) {
			activity.letterTitle.setVisibility(View.VISIBLE);
			activity.letterTitle.setText(activity.cities.get(firstVisibleItem).getAbcd());
			if (firstVisibleItem + 1 < activity.cities.size()
					&& !activity.cities.get(firstVisibleItem + 1).getAbcd().equals(activity.letterTitle.getText().toString())) {
				activity.letterTitle.setVisibility(View.GONE);
            }
		}
	}
}
