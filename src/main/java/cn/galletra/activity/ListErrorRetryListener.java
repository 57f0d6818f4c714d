/*
 * Reloads the city list when the list error view's retry is tapped.
 */
package cn.galletra.activity;

import android.view.View;

class ListErrorRetryListener implements View.OnClickListener {
    final CityLocationHandler handler;

    ListErrorRetryListener(CityLocationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.loadCities();
    }
}
