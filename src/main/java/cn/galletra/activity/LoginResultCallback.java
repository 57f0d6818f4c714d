/*
 * Reacts to the login request. On success it may first navigate by the screen's "flag" extra, then
 * welcomes the user, records the mobile number and leaves the screen in a way chosen by where it
 * was opened from. On error it closes the loading dialog and shows the failure with the server's
 * message.
 */
package cn.galletra.activity;

import android.content.Intent;

import cn.galletra.util.Callback;
import cn.solrira.bean.UserInfo;

/**
 * 登录结果回调
 */
class LoginResultCallback implements Callback<UserInfo> {
    final LoginActivity activity;

    @Override
    public void onSuccess(UserInfo result) {
        // The flag is read from the launching intent on each success and kept on the activity for
        // navigateByFlag.
        activity.pendingFlag = activity.getIntent().getExtras().getString("flag");
        if (activity.pendingFlag != null) {
            // Only the nine listed labels trigger navigation; any other flag, or none, goes
            // straight on.
            if (activity.pendingFlag.equals("订单") || activity.pendingFlag.equals("个人账户")
                    || activity.pendingFlag.equals("我的点评") || activity.pendingFlag.equals("我的传图")
                    || activity.pendingFlag.equals("常住酒店") || activity.pendingFlag.equals("行程单") || activity.pendingFlag.equals("密保")
                    || activity.pendingFlag.equals("待付款") || activity.pendingFlag.equals("消息点评")) {
                // Navigation does not return early, so the toast, the number saving and the
                // finishing branch below still run.
                activity.navigateByFlag();
            }
        }
        activity.showToast(activity.getString(R.string.welcome_back));
        // The saved number comes from the user manager's current user, so that user must already
        // be set when this callback runs.
        activity.dataManager.setLoginOrRegisterNum(activity.userManager.getCurrentUser().getMobile());
        // The origin flags are tested in order, so if several are true the first one wins. Only
        // the hotel order branch closes the loading dialog here, matching the skip in onFinish.
        if (activity.fromBookHotel) {
            activity.finishOk();
        } else if (activity.fromMyHotelOrder) {
            activity.loadingDialog.dismiss();
            activity.finishWithResult();
        } else if (activity.fromBookTuan) {
            activity.finishAfterBooking();
        } else {
            // When the screen was opened from none of these places, result code 3 with an intent
            // for MyGalletraActivity is returned before the animated finish.
            Intent intent = new Intent(activity, MyGalletraActivity.class);
            activity.setResult(3, intent);
            activity.finishWithAnim(true);
        }
    }

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showToastRes(R.string.login_failure);
    }

    @Override
    public void onFinish() {
        // When the screen was opened from the hotel order, the loading dialog is closed in onSuccess instead.
        if (!activity.fromMyHotelOrder) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {
        activity.loadingDialog.dismiss();
        // The failure string is followed directly by the message, with no separator.
        activity.showToast(activity.getString(R.string.login_failure) + message);
    }

    @Override
    public void onRetry() {
        activity.showToastRes(R.string.login_failure);
    }
}
