/*
 * Restarts the hotel search from page 1 when tapped, unless the loading view is currently loading
 * or showing an error.
 */
package cn.galletra.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final HourHotelResultActivity activity;

    RefreshClickListener(HourHotelResultActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loadingView.isLoading() && !activity.loadingView.isError()) {
            // Clearing refreshing keeps HourHotelResultHandler from completing a pull-to-refresh
            // that this click did not start.
            activity.refreshing = false;
            activity.updateSortPopup();
            // The list is cleared because HourHotelListCallback appends each page to it.
            activity.hotelItems.clear();
            activity.pageIndex = 1;
            activity.requestHotelPage();
        }
    }
}
