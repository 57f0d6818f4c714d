/*
 * Selects sort type 1 in the shared popup on click, highlights and reports it, then starts the
 * close animation.
 */
package cn.galletra.activity.widget;

import android.view.View;

class PriceSortClickListener implements View.OnClickListener {
	final SortPopup popup;

	PriceSortClickListener(SortPopup popup) {
		this.popup = popup;
	}

	public void onClick(View view) {
		if (popup.callback != null) {
			popup.sortType = 1;
			popup.highlightSort(popup.sortType);
			popup.callback.onSortSelected(popup.sortType);
		}
		popup.startExitAnimation();
	}
}
