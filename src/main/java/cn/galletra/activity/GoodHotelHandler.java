/*
 * Updates the hotel list screen from the callback's messages and does nothing once the activity is
 * finishing. What 1 ends any refresh or load-more and binds the whole accumulated items list. What
 * 2 reports an empty result, and what 3 and 4 show the data error or the network error.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GoodHotelHandler extends Handler {

    final GoodHotelActivity activity;

    GoodHotelHandler(GoodHotelActivity activity){
        this.activity=activity;
    }

    public void handleMessage(Message msg) {
        if (!activity.isFinishing()) {
            switch (msg.what) {
                // 获取数据成功
                case 1:
                    // Load-more sets the loading flag; clearing it here lets the next load-more
                    // request a further page.
                    if(activity.loading) {
                        activity.loading = false;
                        activity.listView.stopLoadMore();
                    }
                    activity.loadingView.showContent();
                    activity.listView.stopRefresh();
                    activity.listView.setPullLoadEnable(true);
                    activity.listView.setVisibility(View.VISIBLE);

                    // The adapter gets the whole list, not just the new page, so earlier pages
                    // stay shown.
                    activity.adapter.setData(activity.items);
                    activity.adapter.notifyDataSetChanged();

                    break;
                // 获取数据为空
                case 2:
                    activity.listView.stopRefresh();
                    activity.loadingView.showError(R.string.tiny_data_null);
                    break;
                // 获取数据错误
                case 3:
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.listView.stopRefresh();
                    // With pull-to-load turned off in the error states, load-more can't fire until
                    // a successful response turns it back on.
                    activity.listView.setPullLoadEnable(false);
                    activity.loadingView.showError(R.string.refresh_data_error);
                    break;
                // 网络错误
                case 4:
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.listView.stopRefresh();
                    activity.listView.setPullLoadEnable(false);
                    activity.loadingView.showError(R.string.refresh_no_network);
                    break;
            }
        }
    }

}
