/*
 * Pages GoodHotelFragment's list forward on load-more and restarts it from page 1 on
 * pull-to-refresh; both paths end in loadData.
 */
package cn.galletra.fragment;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.listview.XListView;

/**
 * 加载更多监听
 */
class GoodHotelLoadMoreListener implements XListView.LoadMoreListener {
    final GoodHotelFragment fragment;

    GoodHotelLoadMoreListener(GoodHotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // pageCount equal to page means the last page is already loaded, so only the footer hint
        // changes.
        if (fragment.hotelManager.getPageCount() == fragment.page) {
            //没有更多酒店数据了
            fragment.listView.setFooterHint(R.string.no_more_hotel);
        } else {
            // isLoading blocks duplicate requests. For example, with pageCount 5, page 2 becomes 3
            // and loadData runs.
            if (!fragment.isLoading) {
                fragment.page++;
                fragment.isLoading = true;
                if (fragment.hotelManager.getPageCount() >= fragment.page) {
                    fragment.loadData();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // hotelList is emptied and page reset before loadData, so the reload starts again from the
        // first page.
        fragment.hotelList.clear();
        fragment.page = 1;
        fragment.loadingView.hide();
        fragment.loadData();
    }
}
