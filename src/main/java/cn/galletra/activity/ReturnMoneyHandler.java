/*
 * Refreshes ReturnMoneyActivity's list on the handler's thread after a page of flows arrives. The
 * message number picks the title: 0 for 全部明细, 1 for 返现明细, 2 for 提现明细. It then notifies the shared
 * static adapter and stops the load-more footer.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class ReturnMoneyHandler extends Handler {
    final ReturnMoneyActivity activity;

    ReturnMoneyHandler(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive once the activity is finishing are dropped, so no views are
        // touched.
        if (activity.isFinishing()) return;
        switch (msg.what) {
            case 0:
                activity.pageTitle.setText("全部明细");
                ReturnMoneyActivity.adapter.notifyDataSetChanged();
                activity.listView.stopLoadMore();
                break;
            case 1:
                activity.pageTitle.setText("返现明细");
                ReturnMoneyActivity.adapter.notifyDataSetChanged();
                activity.listView.stopLoadMore();
                break;
            case 2:
                activity.pageTitle.setText("提现明细");
                ReturnMoneyActivity.adapter.notifyDataSetChanged();
                activity.listView.stopLoadMore();
                break;
        }
    }
}
