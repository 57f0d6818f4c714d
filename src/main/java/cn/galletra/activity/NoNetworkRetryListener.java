/*
 * Reloads the city list when the no-network error view's retry is tapped.
 */
package cn.galletra.activity;

import android.view.View;

class NoNetworkRetryListener implements View.OnClickListener {
    final CityLocationHandler handler;

    NoNetworkRetryListener(CityLocationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.loadCities();
    }
}
