/*
 * On click, picks sort type 4 or 5 from the popup's defaultSort flag, highlights it and reports it
 * to the listener.
 */
package cn.galletra.activity.widget;

import android.view.View;

class DefaultSortClickListener implements View.OnClickListener {
	final SortPopup popup;

	DefaultSortClickListener(SortPopup popup) {
		this.popup = popup;
	}

	public void onClick(View view) {
		if (popup.callback != null) {
			if (popup.defaultSort) {
				popup.sortType = 4;// 推荐排序
			} else {
				popup.sortType = 5;// 距离从近到远
			}
			popup.highlightSort(popup.sortType);
			popup.callback.onSortSelected(popup.sortType);
		}
		// Closes the popup whether or not a listener is set.
		popup.startExitAnimation();
	}
}
