/*
 * Reports the surroundings request to HotelRimFragment as handler messages. Success is judged by
 * whether rimManager holds any JSON keys, not by the value the request returned.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;

class RimCallback implements Callback {
    final HotelRimFragment fragment;

    RimCallback(HotelRimFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Object result) {
        // The result must be a String, or this cast throws; dispatchResult receives it but decides
        // only on rimManager's key count.
        String code = (String)result;
        dispatchResult(code);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String errorInfo) {
        // Errors and retries both become message 3, which shows the retry button.
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onStart() {
        fragment.handler.sendEmptyMessage(3);
    }

    public void dispatchResult(String result) {
        // No keys means there is nothing to list, so message 2 (not found) is sent instead of 1.
        if (fragment.rimManager.getJsonKeys().size() == 0) {
            fragment.handler.sendEmptyMessage(2);
            return;
        }
        fragment.handler.sendEmptyMessage(1);
    }
}
