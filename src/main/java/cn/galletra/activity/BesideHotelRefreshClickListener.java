/*
 * Reloads BesideHotelActivity's hotels from page 1 on a click, ignored while the loading view is
 * loading or busy.
 */
package cn.galletra.activity;

import android.view.View;

@SuppressWarnings("unused")
class BesideHotelRefreshClickListener implements View.OnClickListener {
    final BesideHotelActivity activity;

    BesideHotelRefreshClickListener(BesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loadingView.isLoading() && !activity.loadingView.isBusy()) {
            // Load-more state, cached search info and the hotel list are reset first, so
            // loadHotels starts from an empty list.
            activity.loadingMore = false;
            activity.searchManager.clearHotelInfo();
            activity.hotels.clear();
            activity.page = 1;
            activity.loadHotels();
        }
    }
}
