/*
 * Starts the SortPopup exit animation on click; dismissal follows when it ends.
 */
package cn.galletra.activity.widget;

import android.view.View;

class SubLayoutClickListener2 implements View.OnClickListener {
	final SortPopup popup;

	SubLayoutClickListener2(SortPopup popup) {
		this.popup = popup;
	}

	public void onClick(View view) {
		popup.startExitAnimation();
	}
}
