/*
 * Loads the next page of bargain hotels when the list is pulled up; pull-down refresh does nothing
 * in this listener.
 */
package cn.galletra.fragment;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.listview.XListView;

class TodayBargainListListener implements XListView.LoadMoreListener {

    final TodayBargainFragment fragment;

    TodayBargainListListener(TodayBargainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        //走到了最后
        int totalPage = fragment.hotelSearchManager.getPageCount();
        // Reaching the manager's page count shows the no-more footer; for example, with 3 pages
        // and currentPage 3, nothing is requested.
        if (totalPage == fragment.currentPage) {
            fragment.hotelListView.setFooterHint(R.string.no_more_hotel);
            return;
        }
        //load more refresh foot
        if (!fragment.isLoading) {
            fragment.currentPage = fragment.currentPage + 1;
            fragment.isLoading = true;
            if (fragment.hotelSearchManager.getPageCount() >= fragment.currentPage) {
                fragment.loadHotelList();
            }
        }
    }

    @Override
    public void onRefresh() {
    }
}
