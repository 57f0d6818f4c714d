/*
 * Handles the password-reset response. Success shows a confirmation toast and closes the screen;
 * an error shows the failure text followed by the server's message.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.UserCenterBean;

class ResetPasswordCallback implements Callback<UserCenterBean> {

    final ForgetPassWordActivity activity;

    ResetPasswordCallback(ForgetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserCenterBean userCenterBean) {
        activity.showToastRes(R.string.reset_password_succeed);
        activity.finishWithAnim(true);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String info) {
        // The server's info is appended after the failure text.
        activity.showToast(activity.getString(R.string.reset_password_failure) + info);
    }

    @Override
    public void onStart() {
        activity.showToastRes(R.string.reset_password_failure);
    }

    @Override
    public void onRetry() {
        activity.showToastRes(R.string.reset_password_failure);
    }

}
