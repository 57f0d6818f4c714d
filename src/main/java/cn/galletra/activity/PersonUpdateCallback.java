/*
 * Handles the profile update request in UpdatePsersonActivity. onStart shows a fixed toast, and
 * onError shows the message it receives.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;

/**
 * 更新结果回调
 *
 */
class PersonUpdateCallback implements Callback<String> {

    final UpdatePsersonActivity activity;

    PersonUpdateCallback(UpdatePsersonActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
        activity.showToast("网络连接超时");
    }

    public void onSuccess(String result) {
        handleUpdateResult(result);
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String message) {
        activity.showToast(message);
    }

    public void onRetry() {
    }

    /**
     * 处理状态
     *
     * @param result  返回结果
     */
    public void handleUpdateResult(String result) {
        // Any non-null result counts as success. The activity returns result code 2 to its caller
        // and finishes. A null result leaves the screen open.
        if (result != null) {
            activity.showToast("修改成功");
            activity.setResult(2);
            activity.finish();
        }
    }
}
