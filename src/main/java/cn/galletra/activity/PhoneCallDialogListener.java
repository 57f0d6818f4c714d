/*
 * Dialog list listener that calls the number at the tapped row. The row index is used directly on
 * phones, so the dialog's items must line up with the array.
 */
package cn.galletra.activity;

import android.content.DialogInterface;

class PhoneCallDialogListener implements DialogInterface.OnClickListener {

	final TuangRoomDetailActivity activity;
	final String[] phones;

	PhoneCallDialogListener(TuangRoomDetailActivity activity,
			String[] phones) {
		this.activity = activity;
		this.phones = phones;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.call(phones[which]);
	}

}
