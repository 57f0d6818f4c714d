/*
 * Refreshes the activity's list on the main thread once data is ready. Messages with what 1 to 4
 * each redraw a different adapter and end the list view's refresh and load-more states. What 5
 * reveals the list and shows a no-network toast.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AllSingleHandler extends Handler {

    final AllSingleActivity activity;

    AllSingleHandler(AllSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity has begun finishing are dropped, so no adapter
        // or view of a closing screen is touched.
        if (!activity.isFinishing()) {
            switch (msg.what) {
                case 1:
                    // Only the order case hands its adapter a new list before redrawing; cases 2
                    // to 4 rely on their adapter already holding the updated data.
                    activity.orderListAdapter.setFilteredItems(activity.orders);
                    activity.orderListAdapter.notifyDataSetChanged();
                    activity.listView.stopRefresh();
                    activity.listView.stopLoadMore();
                    break;
                case 2:
                    activity.commentAdapter.notifyDataSetChanged();
                    activity.listView.stopRefresh();
                    activity.listView.stopLoadMore();
                    break;
                case 3:
                    activity.commentListAdapter.notifyDataSetChanged();
                    activity.listView.stopRefresh();
                    activity.listView.stopLoadMore();
                    break;
                case 4:
                    activity.cashOrderAdapter.notifyDataSetChanged();
                    activity.listView.stopRefresh();
                    activity.listView.stopLoadMore();
                    break;
                case 5:
                    // The failure case makes the list visible before the toast and does not stop
                    // refresh or load-more.
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.showToastRes(R.string.network_no_link);
                    break;
            }
        }
    }

}
