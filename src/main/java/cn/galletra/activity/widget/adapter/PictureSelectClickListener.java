/*
 * On a select-icon tap, hands the row position and row view captured at bind time to
 * PictureAdapter2's select callback, which must already be registered.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class PictureSelectClickListener implements View.OnClickListener {
	final PictureAdapter2 adapter;
	final int position;
	final View view;

	PictureSelectClickListener(PictureAdapter2 adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	public void onClick(View v) {
		adapter.selectListener.onPictureSelect(position, view);
	}
}
