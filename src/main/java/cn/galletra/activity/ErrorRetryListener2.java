/*
 * Retry button of the city list load error view. A click reloads the cities through the handler's
 * activity.
 */
package cn.galletra.activity;

import android.view.View;

class ErrorRetryListener2 implements View.OnClickListener {

    final SelectCityHandler2 handler;

    ErrorRetryListener2(SelectCityHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.activity.loadCities();
    }
}
