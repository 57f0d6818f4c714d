/*
 * Restarts the around-hotel search from page 1 on a click, but only when the activity's loading
 * view is neither loading nor busy.
 */
package cn.galletra.activity;

import android.view.View;

class AroundHotelResultClickListener implements View.OnClickListener {
    final AroundHotelResultActivity activity;

    AroundHotelResultClickListener(AroundHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loadingView.isLoading() && !activity.loadingView.isBusy()) {
            activity.loadingMore = false;
            // Load-more state, cached search info and the hotel list are all reset before
            // locateAndLoad runs, so it starts from an empty list at page 1.
            activity.searchManager.clearHotelInfo();
            activity.hotels.clear();
            activity.page = 1;
            activity.locateAndLoad();
        }
    }
}
