/*
 * On a delete-icon tap, hands the row position and row view captured at bind time to
 * PictureAdapter2's delete callback, which must already be registered.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class PictureDeleteClickListener implements View.OnClickListener {
	final PictureAdapter2 adapter;
	final int position;
	final View view;

	PictureDeleteClickListener(PictureAdapter2 adapter, int position, View view) {
		this.adapter = adapter;
		this.position = position;
		this.view = view;
	}

	public void onClick(View v) {
		adapter.deleteListener.onPictureDelete(position, view);
	}
}
