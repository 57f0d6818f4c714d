/*
 * Advances FastChainFragment's page number each time the list asks for more rows.
 */
package cn.galletra.fragment;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.listview.XListView;

class FastChainLoadMoreListener implements XListView.LoadMoreListener {
    final FastChainFragment fragment;

    FastChainLoadMoreListener(FastChainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // pageCount equal to pageNumber means the last page is already loaded, so only the footer
        // hint changes.
        if (fragment.hotelListManager.getPageCount() == fragment.pageNumber) {
            //没有更多酒店数据了
            fragment.hotelListView.setFooterHint(R.string.no_more_hotel);
        } else {
            // isLoading blocks duplicate requests until FastChainHandler code 1 clears it. For
            // example, with pageCount 4, pageNumber 2 becomes 3 and loadPage runs.
            if (!fragment.isLoading) {
                fragment.pageNumber++;
                fragment.isLoading = true;
                if (fragment.hotelListManager.getPageCount() >= fragment.pageNumber) {
                    fragment.loadPage();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
    }
}
