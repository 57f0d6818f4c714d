/*
 * Reloads location data on SearchHotelActivity whichever view was clicked.
 */
package cn.galletra.activity;

import android.view.View;

class SearchHotelClickListener implements View.OnClickListener {
    final SearchHotelActivity activity;

    SearchHotelClickListener(SearchHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadLocationData();
    }
}
