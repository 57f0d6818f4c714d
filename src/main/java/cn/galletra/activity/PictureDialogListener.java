/*
 * Holds confirm-dialog callbacks for one picture cell in PictureUpableHotelType, keeping the
 * action string and the cell's views captured when the dialog was built. On confirm, the action
 * picks between opening the photo-source popup and retrying the upload through the activity's
 * UploadTask. On cancel, the current position is dropped from the activity's uploads and the
 * cell's views are restored.
 */
package cn.galletra.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galletra.activity.widget.GenderPopupWindow;
import cn.galletra.manager.DialogHelper;

class PictureDialogListener implements DialogHelper.DialogListener {
    final PictureUpableHotelType activity;
    final String action;
    final View anchorView;
    final TextView textView;
    final LinearLayout layout;
    final ProgressBar progressBar;

    PictureDialogListener(PictureUpableHotelType activity, String action,
                          View anchorView, TextView textView, LinearLayout layout, ProgressBar progressBar) {
        this.activity = activity;
        this.action = action;
        this.anchorView = anchorView;
        this.textView = textView;
        this.layout = layout;
        this.progressBar = progressBar;
    }

    @Override
    public void onConfirm(AlertDialog dialog) {
        dialog.dismiss();
        // An action other than the two handled strings only dismisses the dialog.
        if (action.equals("更换图片")) {
            GenderPopupWindow genderPopupWindow = new GenderPopupWindow(activity);
            genderPopupWindow.showAtLocation((View) activity.findViewById(R.id.main),
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
            genderPopupWindow.setOutsideTouchable(false);
            genderPopupWindow.setOptions("拍照上传", "相册上传", "拍照上传");
            // Photo-source choices go to PhotoSourceListener, which calls back into this
            // listener's activity.
            genderPopupWindow.setOnGenderSelectedListener(new PhotoSourceListener(this));
        } else if (action.equals("重新上传")) {
            // When offline, the same retry dialog is shown again on the same anchorView, so the
            // user can keep retrying.
            if (activity.checkNetwork(activity, false)) {
                activity.new UploadTask().start();
            } else {
                activity.showReplaceDialog("网络不给力,上传照片失败!", "重新上传", anchorView);
            }
        }
    }

    @Override
    public void onCancel(AlertDialog dialog) {
        // The position is passed boxed, so the entry equal to currentPosition is removed rather
        // than an element at that index.
        activity.uploads.remove(Integer.valueOf(activity.currentPosition));
        dialog.dismiss();
        // Restores the cell's look before upload: the text is shown, and the progress layout and
        // bar are hidden.
        textView.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
