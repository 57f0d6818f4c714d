/*
 * Clears all saved search history through searchManager and hides the history list.
 */
package cn.galletra.activity;

import android.view.View;

class TinySearchInputClearClickListener implements View.OnClickListener {
	final TinySearchInputActivity activity;
	TinySearchInputClearClickListener(final TinySearchInputActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.searchManager.deleteAllTinyItems();
		activity.historyList.setVisibility(View.GONE);
	}
}
