package cn.galletra.activity;

import cn.solrira.util.AppUtils;

import cn.galletra.activity.widget.listview.XListView;

class ReturnMoneyLoadMoreListener implements XListView.LoadMoreListener {
    final ReturnMoneyActivity activity;

    ReturnMoneyLoadMoreListener(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Loads the next page until page reaches totalPages. For example, on page 2 of 3 it loads
        // page 3, and at page 3 it only stops the footer.
        if (activity.page < activity.totalPages) {
            activity.page++;
            AppUtils.logDebug("当前页" + activity.page + "--------" + "总页数" + activity.totalPages);
            activity.loadFlows();
        } else {
            activity.listView.stopLoadMore();
        }
    }
}
