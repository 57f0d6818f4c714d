/*
 * Callback for a Banke request that only reports text: onSuccess and onError both show the given
 * string as a toast, and the start, cancel, finish and retry hooks do nothing.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;

class BankeErrorCallback implements Callback<String> {
    final BankeActivity activity;

    BankeErrorCallback(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String message) {
        activity.showToast(message);
    }

    @Override
    public void onError(String errMsg) {
        activity.showToast(errMsg);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onRetry() {

    }
}
