/*
 * Drives pull-to-refresh and load-more for the AllSingleActivity list, reading and writing the
 * activity's page, totalPages and listType fields. Both paths do nothing unless checkNetwork
 * passes. Refresh resets page to 1 and reloads with true. Load-more advances page and loads with
 * false. listType picks the loader in both paths.
 */
package cn.galletra.activity;

import cn.solrira.util.AppUtils;

import cn.galletra.activity.widget.listview.XListView;

class AllSingleLoadListener implements XListView.LoadMoreListener {
    final AllSingleActivity activity;

    AllSingleLoadListener(AllSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.checkNetwork(activity, true)) {
            // Refresh always restarts at the first page, so a later load-more counts up from 1
            // again.
            activity.page = 1;
            // listType 1 and 4 both go to loadList, 2 to loadComments and 3 to loadMyComments. Any
            // other value loads nothing.
            if (activity.listType == 1) {
                activity.loadList(true);
            } else if (activity.listType == 2) {
                activity.loadComments(true);
            } else if (activity.listType == 3) {
                activity.loadMyComments(true);
            } else if (activity.listType == 4) {
                activity.loadList(true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (activity.checkNetwork(activity, true)) {
            // Paging passes false and stops once page reaches totalPages. For example, page 3 of 3
            // only stops the footer.
            if (activity.page < activity.totalPages) {
                activity.page++;
                AppUtils.logDebug("当前页" + activity.page + "--------" + "总页数" + activity.totalPages);
                if (activity.listType == 1) {
                    activity.loadList(false);
                } else if (activity.listType == 2) {
                    activity.loadComments(false);
                } else if (activity.listType == 3) {
                    activity.loadMyComments(false);
                } else if (activity.listType == 4) {
                    activity.loadList(false);
                }
            } else {
                activity.listView.stopLoadMore();
            }
        }
    }
}
