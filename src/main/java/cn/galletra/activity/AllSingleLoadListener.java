package cn.galletra.activity;

import cn.solrira.util.DebugLog;

import cn.galletra.activity.widget.listview.XListView;

/**
 * Refreshes or pages the list for the activity's current type.
 */
class AllSingleLoadListener implements XListView.LoadMoreListener {
    final AllSingleActivity activity;

    AllSingleLoadListener(AllSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Without a network connection, neither refresh nor paging does anything.
        if (activity.checkNetwork(activity, true)) {
            // A refresh restarts at page 1 and passes true to the loader.
            activity.page = 1;
            if (activity.type == 1) {
                activity.loadTypeOne(true);
            } else if (activity.type == 2) {
                activity.loadTypeTwo(true);
            } else if (activity.type == 3) {
                activity.loadTypeThree(true);
            } else if (activity.type == 4) {
                activity.loadTypeOne(true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (activity.checkNetwork(activity, true)) {
            // Paging passes false and stops once page equals totalPages. For example, page 3 of 3
            // only stops the footer.
            if (activity.page != activity.totalPages) {
                activity.page++;
                DebugLog.log("当前页" + activity.page + "--------" + "总页数" + activity.totalPages);
                if (activity.type == 1) {
                    activity.loadTypeOne(false);
                } else if (activity.type == 2) {
                    activity.loadTypeTwo(false);
                } else if (activity.type == 3) {
                    activity.loadTypeThree(false);
                } else if (activity.type == 4) {
                    activity.loadTypeOne(false);
                }
            } else {
                activity.listView.stopLoadMore();
            }
        }
    }
}
