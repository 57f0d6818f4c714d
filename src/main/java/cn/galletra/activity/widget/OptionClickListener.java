package cn.galletra.activity.widget;

import android.view.View;

/**
 * Marks the tapped row and reports its text and index; the listener closes the popup.
 */
class OptionClickListener implements View.OnClickListener {
	final ReturnCaseTypePopup popup;
	final int index;
	final String title;

	OptionClickListener(ReturnCaseTypePopup popup, int index, String title) {
		this.popup = popup;
		this.index = index;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		popup.selectedIndex = index;
		popup.updateSelection();
		if (popup.callback != null) {
			popup.callback.onItemSelected(title, index);
		}
	}
}
