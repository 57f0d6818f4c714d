/*
 * Retry button for the generic error view that CityHandler code 6 shows; a tap calls
 * loadCurrentLocation on the handler's activity.
 */
package cn.galletra.activity;

import android.view.View;

/** 其他异常重试监听 */
class ListErrorRetryListener2 implements View.OnClickListener {

    final CityHandler handler;

    ListErrorRetryListener2(CityHandler handler) {
        this.handler = handler;
    }

    public void onClick(View v) {
        handler.activity.loadCurrentLocation();
    }
}
