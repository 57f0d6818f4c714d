/*
 * Applies order-list messages to TuangouOrderActivity. It overrides dispatchMessage, so each
 * message is handled here directly.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** 消息队列 */
class OrderMessageHandler extends Handler {
    final TuangouOrderActivity activity;

    OrderMessageHandler(TuangouOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            // Code 1 ends both the load-more and refresh indicators after the redraw. Code 5 also
            // disables both pull gestures. Code 6 hides the list and shows the netnull2 text.
            // Other codes are ignored.
            case 1:// 刷新数据
                activity.adapter.setItems(activity.orders);
                activity.adapter.notifyDataSetChanged();
                activity.listView.stopLoadMore();
                activity.listView.stopRefresh();
                break;
            case 5://无数据
                activity.listView.setVisibility(View.GONE);
                activity.loadingView.showMessage(R.string.datanull);
                activity.listView.setPullRefreshEnable(false);
                activity.listView.setPullLoadEnable(false);
                break;
            case 6://加载失败
                activity.listView.setVisibility(View.GONE);
                activity.loadingView.hide();
                activity.loadingView.showMessage(R.string.netnull2);
                break;
        }
    }
}
