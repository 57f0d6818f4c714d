/*
 * Runs the city-selection screen's UI updates on the handler's thread, keyed by message code.
 * Codes 1 to 3 come from location lookup and show progress, the found address, or failure. Codes 4
 * to 6 come from loading the city list and either build the list or show an error view. Messages
 * that arrive after the activity starts finishing are dropped.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class CityLocationHandler extends Handler {
    final HourHotelSelectCityActivity activity;

    CityLocationHandler(HourHotelSelectCityActivity context) {
        this.activity = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing())
            return;

        switch (msg.what) {
            case 1:
                activity.locationText.setText(R.string.locationing);
                break;
            case 2:
                // Shows locationAddress, which LocationCallback fills in before it posts code 2.
                activity.locationText.setText(activity.locationAddress);
                break;
            case 3:
                activity.locationText.setText(R.string.location_faild);
                break;
            case 4:
                activity.loadingView.hide();
                activity.initCityList();
                break;

            case 5:
                // Both error views get a retry listener, and each of those listeners calls
                // loadCities again.
                activity.loadingView.showError(R.string.sift_no_network, new NoNetworkRetryListener(this));
                break;
            case 6:
                activity.loadingView.showError(R.string.hotel_list_error, new ListErrorRetryListener(this));
                break;
        }
    }

}
