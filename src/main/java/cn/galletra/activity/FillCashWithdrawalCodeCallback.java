/*
 * Handles the SMS code request for the withdrawal screen. On success it counts the send in
 * pendingValue and starts the countdown with message 1; errors, timeouts and retries only show a
 * toast.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;

class FillCashWithdrawalCodeCallback implements Callback<String> {

    final FillCashWithdrawalActivity activity;

    FillCashWithdrawalCodeCallback(FillCashWithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.showToast(result);
      //定时器效果
        activity.pendingValue++;
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String error) {
        activity.showToast("获取验证码出错 " + error);
    }

    @Override
    public void onCancel() {
        activity.showToast("获取验证码超时 ");
    }

    @Override
    public void onRetry() {
        activity.showToast("获取验证码出错 ");
    }

    @Override
    public void onFinish() {
    }

}
