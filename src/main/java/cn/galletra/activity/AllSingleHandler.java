package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AllSingleHandler extends Handler {

    final AllSingleActivity activity;

    AllSingleHandler(AllSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive while the activity is finishing are ignored, so views of a closing
        // screen are not touched.
        if (!activity.isFinishing()) {
            switch (msg.what) {
                // Case 1 gives the fetched items to the list adapter. Cases 2 to 4 refresh one of
                // three adapters. Each of these also ends the refresh and load-more.
                case 1:
                    activity.listAdapter.setItems(activity.items);
                    activity.listAdapter.notifyDataSetChanged();
                    activity.loadingView.stopRefresh();
                    activity.loadingView.stopLoadMore();
                    break;
                case 2:
                    activity.firstAdapter.notifyDataSetChanged();
                    activity.loadingView.stopRefresh();
                    activity.loadingView.stopLoadMore();
                    break;
                case 3:
                    activity.secondAdapter.notifyDataSetChanged();
                    activity.loadingView.stopRefresh();
                    activity.loadingView.stopLoadMore();
                    break;
                case 4:
                    activity.thirdAdapter.notifyDataSetChanged();
                    activity.loadingView.stopRefresh();
                    activity.loadingView.stopLoadMore();
                    break;
                // Case 5 shows loadingView and a no-network toast. It leaves the refresh state
                // unchanged.
                case 5:
                    activity.loadingView.setVisibility(View.VISIBLE);
                    activity.toast.show(R.string.network_no_link);
                    break;
            }
        }
    }

}
