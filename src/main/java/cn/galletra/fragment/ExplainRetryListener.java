/*
 * Restarts the loading indicator and calls loadHotelData on the handler's fragment, so a new round
 * of callback messages follows the click.
 */
package cn.galletra.fragment;

import android.view.View;

//重试监听器
class ExplainRetryListener implements View.OnClickListener {
    final ExplainHandler handler;

    ExplainRetryListener(ExplainHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.loadingView.startLoading();
        //重新加载
        handler.fragment.loadHotelData();
    }
}
