/*
 * Switches the search screen between suggestion mode and history mode each time the query text
 * changes.
 */
package cn.galletra.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框文字改变监听
 */
class SearchInputTextWatcher implements TextWatcher {
    final SearchInputActivity activity;

    SearchInputTextWatcher(SearchInputActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Any non-blank text requests suggestions for the untrimmed text, shows the results list
		// and the clear button, and sets the side label to read search.
		if (!TextUtils.isEmpty(s.toString().trim())) {
			activity.cancelOrSearchView.setText("搜索");
			activity.searchKeyword(s.toString());
			activity.resultListView.setVisibility(View.VISIBLE);
			activity.historyListView.setVisibility(View.GONE);
			activity.cleanButton.setVisibility(View.VISIBLE);
		} else {
			activity.cancelOrSearchView.setText("取消");
			activity.resultListView.setVisibility(View.GONE);
			activity.historyListView.setVisibility(View.VISIBLE);
			activity.cleanButton.setVisibility(View.GONE);
		}
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
