/*
 * Applies order-list messages to the holiday order screen, handling them in dispatchMessage
 * without any finishing check.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HolidaysOrderHandler extends Handler {

    final HolidaysOrderActivity activity;

    HolidaysOrderHandler(HolidaysOrderActivity activity){
        this.activity=activity;
    }

    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The adapter receives the whole accumulated list each time. Both refresh and
                // load-more are ended because either one may have started the request.
                activity.orderAdapter.setHolidays(activity.holidayList);
                activity.orderAdapter.notifyDataSetChanged();
                activity.listView.stopLoadMore();
                activity.listView.stopRefresh();
                break;
            case 5:
                // An empty first page shows the allnull message; an empty later page only ends
                // load-more and keeps the orders already shown.
                if (activity.pageNum == 1) {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.loadingView.showError(R.string.allnull);
                } else {
                    activity.listView.stopLoadMore();
                }
                break;
        }
    }
}
