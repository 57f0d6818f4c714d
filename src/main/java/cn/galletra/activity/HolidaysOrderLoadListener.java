/*
 * Handles pull-to-refresh and load-more for the holiday order list. Both do nothing when the
 * network check fails.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;
import cn.solrira.util.AppUtils;

class HolidaysOrderLoadListener implements XListView.IXListViewListener {

    final HolidaysOrderActivity activity;

    HolidaysOrderLoadListener(HolidaysOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onRefresh() {
        if (activity.checkNetwork(activity, true)) {
            // Refresh restarts at page 1 and clears holidayList, because the callback appends each
            // page, then reattaches the adapter.
            activity.pageNum = 1;
            activity.holidayList.clear();
            activity.loadOrders();
            activity.listView.setAdapter(activity.orderAdapter);
        }
    }

    @Override
    public void onLoadMore() {
        if (activity.checkNetwork(activity, true)) {
            // Pages advance until pageNum reaches totalPage from the last response; after that,
            // load-more just stops.
            if (activity.pageNum < activity.totalPage) {
                // Example: page 2 with totalPage 3 becomes page 3 and loads.
                activity.pageNum++;
                AppUtils.logDebug("当前页" + activity.pageNum + "--------总页数" + activity.totalPage);
                activity.loadOrders();
            } else {
                activity.listView.stopLoadMore();
            }
        }
    }

}
