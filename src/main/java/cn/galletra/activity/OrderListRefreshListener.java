/*
 * Pull actions for the order list; both need checkNetwork to pass.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;
import cn.solrira.util.AppUtils;

/** 刷新监听 */
class OrderListRefreshListener implements XListView.LoadMoreListener {

    final TuangouOrderActivity activity;

    OrderListRefreshListener(TuangouOrderActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        // 刷新
        if (activity.checkNetwork(activity, true)) {
            // Refresh goes back to page 1 and clears the orders before loading, so the first page
            // is not appended twice.
            activity.pageNumber = 1;
            activity.orders.clear();
            activity.loadOrders();
            activity.listView.setAdapter(activity.adapter);
        }
    }

    public void onLoadMore() {
        // 加载更多
        if (activity.checkNetwork(activity, true)) {
            // Example: with pageNumber 2 and total 3, the count goes to 3 and the page loads. The
            // next call finds 3 equal to 3 and only stops the footer.
            if (activity.pageNumber == activity.total) {
                activity.listView.stopLoadMore();
            } else {
                activity.pageNumber++;
                AppUtils.logDebug("当前页" + activity.pageNumber + "--------总页数" + activity.total);
                activity.loadOrders();
            }
        }
    }
}
