/*
 * Drives paging of the TinyFind list. Pull-up loads the next page unless the last page is reached
 * or a load is already running. Pull-down clears the items and reloads from page 1.
 */
package cn.galletra.fragment;

import cn.galletra.activity.R;
import cn.galletra.activity.widget.listview.XListView;

class TinyFindListListener implements XListView.LoadMoreListener {

    final TinyFindFragment fragment;

    TinyFindListListener(TinyFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        //走到了最后
        int totalPage = fragment.tinyFindManager.getPageCount();
        // When page equals the manager's page count, the footer reports that there are no more
        // entries; for example, with 4 pages and page 4, nothing is requested.
        if (totalPage == fragment.page) {
            fragment.listView.setFooterHint(R.string.no_more_hotel);
            return;
        }
        //load more refresh foot
        if (!fragment.isLoadMore) {
            // page is advanced and isLoadMore is set before loading; TinyFindHandler clears the
            // flag on success.
            fragment.page = fragment.page + 1;
            fragment.isLoadMore = true;
            if (fragment.tinyFindManager.getPageCount() >= fragment.page) {
                fragment.loadData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first matters because TinyFindCallback appends each page to items.
        fragment.items.clear();
        fragment.page = 1;
        fragment.loadingView.dismiss();
        fragment.loadData();
    }
}
