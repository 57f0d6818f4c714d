package cn.galletra.fragment;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ClientAffordRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final ClientAffordFragment fragment;

    ClientAffordRefreshListener(ClientAffordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // On or past the last page the pull indicator is just closed. Example: with pageCount 3, page 3
        // stops here, while page 2 becomes 3 and loads.
        if (fragment.affordManager.getPageCount() <= fragment.page) {
            fragment.pullRefreshView.onRefreshComplete();
        } else {
            if (!fragment.isLoading) {
                // page moves ahead before the request. ClientAffordHandler rolls it back when that
                // page is empty or fails.
                fragment.page++;
                fragment.isLoading = true;
                if (fragment.affordManager.getPageCount()>=fragment.page) {
                    fragment.loadPage();
                }
            }
        }
    }
}
