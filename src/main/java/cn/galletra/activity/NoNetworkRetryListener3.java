/*
 * Retry button for the no-network view that CityHandler code 5 shows; a tap calls
 * loadCurrentLocation on the handler's activity.
 */
package cn.galletra.activity;

import android.view.View;

/** 网络重试监听 */
class NoNetworkRetryListener3 implements View.OnClickListener {

    final CityHandler handler;

    NoNetworkRetryListener3(CityHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        handler.activity.loadCurrentLocation();
    }
}
