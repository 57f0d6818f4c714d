/*
 * Creates loading dialogs and shows two custom confirm dialogs whose buttons are handled by small
 * listener classes. Those classes reach the caller's DialogListener and the check box through the
 * static fields here, so only the most recently shown dialog's listener is reachable, and an older
 * dialog still on screen calls into the newer one's listener. Neither button dismisses anything
 * itself; the DialogListener gets the AlertDialog to close.
 */
package cn.galletra.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.HotelLoadingDialog;
import cn.galletra.activity.widget.LoadingDialog;

public class DialogHelper {
	/**
	 * Written by both show methods; cleared only by the dismiss handler that showCheckDialog
	 * installs.
	 */
	static DialogListener listener;
	/**
	 * Check box of the latest check dialog, read by CheckedConfirmListener on confirm.
	 */
	static CheckBox checkBox;
	public static LoadingDialog createLoadingDialog(Context context,
			LoadingDialog.DialogCancelListener cancelListener) {
		return new LoadingDialog(context, R.style.LoadingDialog, cancelListener);
	}

	public static HotelLoadingDialog createHotelLoadingDialog(Context context,
			HotelLoadingDialog.HotelLoadingCancelListener cancelListener) {
		return new HotelLoadingDialog(context, R.style.LoadingDialog,
				cancelListener);
	}

	public static void showAlertDialog(Context context, String msg,
			String cancelText, String okText, final DialogListener listener) {
		DialogHelper.listener = listener;
		// The context must be an Activity, since the cast is what gives access to its layout
		// inflater.
		RelativeLayout layout = (RelativeLayout) ((Activity) context)
				.getLayoutInflater().inflate(R.layout.my_alert_dialog, null);
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(false);
		// setCancelable(false) keeps the back key from closing the dialog; the custom layout is
		// put on the window after show().
		dialog.show();
		dialog.getWindow().setContentView(layout);
		TextView textView = (TextView) layout.findViewById(R.id.dialog_msg);
		textView.setText(msg);
		TextView cancel = (TextView) layout.findViewById(R.id.dialog_cancel);
		cancel.setText(cancelText);
		cancel.setOnClickListener(new SimpleCancelListener(dialog));
		TextView ok = (TextView) layout.findViewById(R.id.dialog_ok);
		ok.setText(okText);
		ok.setOnClickListener(new OkClickListener(dialog));
	}

	public static void showCheckDialog(Activity activity, String msg,
			String cancelText, String okText, final DialogListener listener,
			final String message) {
		DialogHelper.listener = listener;
		// GuidePrefs stores the flag under message when the box is ticked and confirm is tapped.
		final GuidePrefs helper = new GuidePrefs(activity);
		RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater()
				.inflate(R.layout.my_alert_checkdialog, null);
		final AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.getWindow().setContentView(layout);
		TextView textView = (TextView) layout.findViewById(R.id.dialog_msg);
		textView.setText(msg);
		TextView cancel = (TextView) layout.findViewById(R.id.dialog_cancel);
		cancel.setText(cancelText);
		final CheckBox box = (CheckBox) layout.findViewById(R.id.check);
		checkBox = box;
		checkBox.setOnCheckedChangeListener(new NoOpCheckListener());
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The statics are cleared only if they still belong to this dialog, so dismissing
				// an older dialog does not wipe a newer dialog's state.
				if (checkBox == box) {
					checkBox = null;
				}
				if (DialogHelper.listener == listener) {
					DialogHelper.listener = null;
				}
			}
		});
		cancel.setOnClickListener(new CheckCancelListener(dialog));
		TextView ok = (TextView) layout.findViewById(R.id.dialog_ok);
		ok.setText(okText);
		ok.setOnClickListener(new CheckedConfirmListener(helper, message, dialog));

	}


	public interface DialogListener {
		public void onConfirm(AlertDialog alertDialog);

		public void onCancel(AlertDialog alertDialog);
	}
}
