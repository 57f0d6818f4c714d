/*
 * Routes the choice from the photo-source popup. The album-upload option starts pickImage. Any
 * other string, including the take-photo option, starts capturePhoto.
 */
package cn.galletra.activity;

import cn.solrira.util.AppUtils;

import cn.galletra.activity.widget.GenderPopupWindow;

class PhotoSourceListener implements GenderPopupWindow.OnGenderSelectedListener {
    final PictureDialogListener owner;

    PhotoSourceListener(PictureDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGenderSelected(String gender) {
        AppUtils.logDebug("选择了" + gender);
        if (gender.equals("相册上传")) {
            owner.activity.pickImage();
        } else {
            owner.activity.capturePhoto();
        }
    }
}
