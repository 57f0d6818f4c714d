package cn.galletra.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Passes a DialogUtils dialog button's click to the page's View.OnClickListener, with the button
 * as the view.
 */
class DialogButtonListener implements DialogInterface.OnClickListener {

	final View.OnClickListener listener;

	DialogButtonListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.onClick(((AlertDialog) dialog).getButton(which));
	}
}
