/*
 * Switches the bank city picker between the full list and the search state each time the typed
 * text changes.
 */
package cn.galletra.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框监听
 *
 */
class SelectBankCityTextWatcher implements TextWatcher {
	final SelectBankCityActivity activity;

	SelectBankCityTextWatcher(SelectBankCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		SuperActivity.logDebug("SelectBankCity", "input s----->" + s.toString());
		// Any text, even a single space, shows the clear button and hides the full list and the
		// letter side bar; empty text restores them. The no-result view and the letter title are
		// left unchanged here.
		if (s != null && s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.cityListView.setVisibility(View.GONE);
			activity.sideBar.setVisibility(View.GONE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
			activity.cityListView.setVisibility(View.VISIBLE);
			activity.sideBar.setVisibility(View.VISIBLE);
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
