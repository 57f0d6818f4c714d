/*
 * Click handler bound to one fixed string, which it passes to the owning popup's listener as the
 * selected item when a listener is set.
 */
package cn.galletra.activity.widget;

import android.view.View;

class StringClickListener implements View.OnClickListener {

	final CallSelectPopup owner;

	final String value;

	StringClickListener(CallSelectPopup owner, String value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onItemSelected(value);
		}
	}
}
