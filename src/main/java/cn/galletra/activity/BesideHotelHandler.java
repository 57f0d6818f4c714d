package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BesideHotelHandler extends Handler {
    final BesideHotelActivity activity;

    BesideHotelHandler(BesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages arriving after the activity starts finishing are dropped, so no view is
        // touched.
        if (activity.isFinishing())
            return;

        switch (message.what) {
            // Hotels have been appended. Show the list, clear loadingMore so further pages can
            // load, and rebind the adapter.
            case 1:
                activity.loadingView.hide();
                activity.listView.setVisibility(View.VISIBLE);
                if (activity.loadingMore) {
                    activity.loadingMore = false;
                    activity.listView.stopLoadMore();
                }
                activity.adapter.setHotels(activity.hotels);
                activity.adapter.notifyDataSetChanged();
                break;

            // Message 3 shows the empty-list text and message 4 the error text; during a
            // load-more they only end the footer's loading, roll the page back so the next
            // load-more asks for it again, and keep the list shown.
            case 3:
                if (activity.loadingMore) {
                    activity.loadingMore = false;
                    activity.page--;
                    activity.listView.stopLoadMore();
                    break;
                }
                activity.loadingView.showEmpty(R.string.hotel_list_null);
                break;

            case 4:
                if (activity.loadingMore) {
                    activity.loadingMore = false;
                    activity.page--;
                    activity.listView.stopLoadMore();
                    break;
                }
                activity.loadingView.showError(R.string.hotel_list_error);
                break;

            default:
                break;
        }
    }
}
