/*
 * Moves BankeActivity to the next czHome page on each load-more until page equals pendingPosition,
 * the total page count from the last response. Refresh does nothing.
 */
package cn.galletra.activity;

import cn.solrira.util.AppUtils;

import cn.galletra.activity.widget.listview.XListView;

class BankeLoadMoreListener implements XListView.LoadMoreListener {
    final BankeActivity activity;

    BankeLoadMoreListener(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With 3 pages, page 2 becomes 3 and loads, while at page 3 the footer just stops loading.
        if (activity.page != activity.pendingPosition) {
            activity.page++;
            AppUtils.logDebug("当前页" + activity.page + "--------" + "总页数" + activity.pendingPosition);
            activity.loadCzHome();
        } else {
            activity.listView.stopLoadMore();
            return;
        }

    }

    @Override
    public void onRefresh() {

    }
}
