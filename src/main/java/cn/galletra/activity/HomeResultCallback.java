/*
 * Stores the home banner images and sends their count to the activity's handler with what 3, the
 * case that MainMessageHandler turns into updateDots.
 */
package cn.galletra.activity;

import android.os.Message;

import cn.galletra.util.Callback;
import cn.solrira.bean.HomeResult;

class HomeResultCallback implements Callback<HomeResult> {

    final MainActivity_new activity;

    HomeResultCallback(MainActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HomeResult result) {
        activity.homeImages = result.getResult();
        // A list size is never below zero, so the count is sent on every success, zero included.
        if (activity.homeImages.size() >= 0) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 3;
            // The int count is boxed to an Integer here, which is the type the handler casts
            // msg.obj back to.
            msg.obj = activity.homeImages.size();
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onRetry() {

    }

}
