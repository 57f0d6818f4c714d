/*
 * Restarts the loading indicator and calls loadData on the handler's fragment, which leads to
 * fresh RimCallback messages.
 */
package cn.galletra.fragment;

import android.view.View;

//重试监听器
class RimRetryListener implements View.OnClickListener {
    final RimHandler handler;

    RimRetryListener(RimHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.fragment.loadingView.startLoading();
        //重新加载
        handler.fragment.loadData();
    }
}
