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
        // At the last page the footer shows a no-more hint and nothing loads.
        if (fragment.hotelManager.getPageCount() == fragment.page) {
            //没有更多酒店数据了
            fragment.listView.setFooterHint(R.string.no_more_hotel);
        } else {
            if (!fragment.isLoading) {
                // isLoading blocks further requests until FastChainHandler clears it on code 1.
                fragment.page++;
                fragment.isLoading = true;
                if (fragment.hotelManager.getPageCount() >= fragment.page) {
                    fragment.loadPage();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
    }
}
