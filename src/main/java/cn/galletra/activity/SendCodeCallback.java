/*
 * Handles the send-code response on the forgot-password screen. A success counts the send in
 * countdown and posts what 1, which starts the one-second button countdown. An error or a retry
 * posts what 2 to reset the button and shows a toast.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.UserCenterBean;

class SendCodeCallback implements Callback<UserCenterBean> {

    final ForgetPassWordActivity activity;

    SendCodeCallback(ForgetPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserCenterBean userCenterBean) {
        // countdown counts successful sends; when it reaches 3, the handler locks the button at
        // the SMS limit.
        activity.countdown++;
        activity.handler.sendEmptyMessage(1);// 发送message
        activity.showToast(activity.getString(R.string.message_send_succeed));
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String info) {
        // Resetting the button lets the user request a code again after a failed send.
        activity.handler.sendEmptyMessage(2);
        activity.showToast(info);
    }

    @Override
    public void onStart() {
        activity.handler.sendEmptyMessage(2);
        activity.showToastRes(R.string.message_send_failure);
    }

    @Override
    public void onRetry() {
        activity.handler.sendEmptyMessage(2);
        activity.showToastRes(R.string.message_send_failure);
    }

}
