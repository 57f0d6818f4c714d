/*
 * Handles the editor action of the city search box and always returns true, which marks the action
 * consumed so the keyboard's default action does not run.
 */
package cn.galletra.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 输入框回车监听
 *
 */
class SelectBankCityEditorActionListener implements TextView.OnEditorActionListener {
	final SelectBankCityActivity activity;

	SelectBankCityEditorActionListener(SelectBankCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The adapter is refreshed only when the text string is null.
		if (v.getText().toString() == null) {
			activity.cityAdapter.notifyDataSetChanged();
		}
		return true;
	}
}
