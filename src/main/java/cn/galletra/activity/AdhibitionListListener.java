/*
 * Load-more listener for the adhibition list. Its refresh and load-more callbacks both do nothing,
 * so pull gestures start no loading.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

class AdhibitionListListener implements XListView.LoadMoreListener {
    final GalletraAdhibitionActivity activity;

    AdhibitionListListener(GalletraAdhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
