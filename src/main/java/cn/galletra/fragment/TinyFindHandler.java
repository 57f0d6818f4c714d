/*
 * Applies TinyFindCallback's outcomes to TinyFindFragment's list. Code 1 ends any pull-up or
 * pull-down load and shows the accumulated items. Code 2 shows an empty-data hint, 3 an error
 * hint, and 4 a no-network hint.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galletra.activity.R;

class TinyFindHandler extends Handler {

    final TinyFindFragment fragment;

    TinyFindHandler(TinyFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the fragment is detached are dropped, because its views may
        // no longer belong to an activity.
        if (!fragment.isAdded()) {
            return;
        }
        switch (msg.what) {
            case 1:
                // 加载成功
                if (fragment.isLoadMore) {
                    fragment.isLoadMore = false;
                    fragment.listView.stopLoadMore();
                }
                fragment.loadingView.dismiss();
                fragment.listView.stopRefresh();
                // Each successful load switches pull-up loading on.
                fragment.listView.setPullLoadEnable(true);
                fragment.listView.setVisibility(View.VISIBLE);
                // The adapter gets the whole items list each time, including the earlier pages.
                fragment.tinyFindAdapter.setItems(fragment.items);
                fragment.tinyFindAdapter.notifyDataSetChanged();
                break;
            case 3:
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.listView.stopRefresh();
                fragment.loadingView.showHint(R.string.refresh_data_error);
                break;
            case 2:
                fragment.listView.stopRefresh();
                fragment.loadingView.showHint(R.string.tiny_data_null);
                break;
            case 4:
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.listView.stopRefresh();
                fragment.loadingView.showHint(R.string.refresh_no_network);
                break;
            default:
                break;
        }
    }
}
