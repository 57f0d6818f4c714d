/*
 * Stores the home button list from a successful request on the activity, then posts what 2 to the
 * activity's handler so it can redraw. A null result is ignored.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HomeButtonBean;

class HomeButtonCallback implements Callback<HomeButtonBean> {

    final MainActivity_new activity;

    HomeButtonCallback(MainActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HomeButtonBean result) {
        if (result != null) {
            activity.homeButtons = result.getResult();
            // The list is assigned before the message is sent, so the handler reads the new data.
            activity.handler.sendEmptyMessage(2);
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
