/*
 * Answers the delete dialog opened by a long press on a HaoHoteFragment row, and removes the
 * favorite at the stored position only when the user confirms.
 */
package cn.galletra.fragment;

import android.app.AlertDialog;

import cn.galletra.manager.DialogHelper;

class DeleteHotelDialogCallback implements DialogHelper.DialogListener{
	final int position;
	final HaoHoteItemLongClickListener outerListener;

	DeleteHotelDialogCallback(HaoHoteItemLongClickListener listener, int position) {
		this.outerListener = listener;
		this.position = position;
	}

	@Override
	public void onConfirm(AlertDialog dialog) {
		dialog.dismiss();
		// Removal comes before the refresh so that the redrawn list no longer holds the deleted
		// entry.
		outerListener.fragment.removeFavorite(position);
		outerListener.fragment.refreshFavorites();
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}

}
