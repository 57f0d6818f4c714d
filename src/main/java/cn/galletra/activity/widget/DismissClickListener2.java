/*
 * Click handler that forwards a cancel to the owning popup's listener when one is set; otherwise
 * the click does nothing.
 */
package cn.galletra.activity.widget;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

	final CallSelectPopup owner;

	DismissClickListener2(CallSelectPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel();
		}
	}
}
