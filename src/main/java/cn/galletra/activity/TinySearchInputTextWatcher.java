/*
 * Switches the search screen between results and history as the input changes. Non-blank text runs
 * a search by name and shows the results and the clear button; blank text shows history and hides
 * both.
 */
package cn.galletra.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class TinySearchInputTextWatcher implements TextWatcher {
	final TinySearchInputActivity activity;
	TinySearchInputTextWatcher(final TinySearchInputActivity activity) {
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Whitespace-only input counts as blank. A non-blank query is passed untrimmed, so " inn "
		// is searched with its spaces.
		if (!TextUtils.isEmpty(s.toString().trim())) {
			activity.searchByName(s.toString());
			activity.resultList.setVisibility(View.VISIBLE);
			activity.historyList.setVisibility(View.GONE);
			activity.cleanButton.setVisibility(View.VISIBLE);
		} else {
			activity.resultList.setVisibility(View.GONE);
			activity.historyList.setVisibility(View.VISIBLE);
			activity.cleanButton.setVisibility(View.GONE);
		}
	}
}
