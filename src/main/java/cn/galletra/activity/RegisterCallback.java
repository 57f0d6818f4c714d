/*
 * Handles the registration request started from RegisterActivity. On success it toasts, records
 * the registered username through cacheManager, sets the activity result and closes the screen
 * with an animation. Failures toast the failure text with the error appended. The loading dialog
 * is dismissed only in onFinish.
 */
package cn.galletra.activity;

import android.app.Activity;
import android.content.Intent;

import cn.solrira.bean.UserInfo;

import cn.galletra.util.Callback;

class RegisterCallback implements Callback<UserInfo> {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UserInfo result) {
        activity.showToastRes(R.string.success_regist);
        // The username is read from registerManager, not from the UserInfo result passed in.
        activity.cacheManager.setLoginOrRegisterNum(activity.registerManager.getRegisteredUser().getUsername());
        // Result code 4 with a MyGalletraActivity intent is returned when the screen was opened from
        // MyGalletra. Otherwise the plain RESULT_OK is returned.
        if (activity.fromMyGalletra) {
            Intent myIntent = new Intent(activity, MyGalletraActivity.class);
            activity.setResult(4, myIntent);
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        // Called after setResult, so the caller receives the result set just above.
        activity.finishWithAnim(true);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onError(String error) {
        activity.showToast(activity.getString(R.string.failure_regist) + error);
    }
}
