/*
 * Applies brand load results on the brand screen. Message 1 hides loading, scrolls to the selected
 * brand and refreshes the list. Messages 2 and 3 show the failure or no-network error, each with a
 * retry that reloads the brands.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class FilterHotelBrandHandler extends Handler {
    
    final FilterHotelBrandActivity activity;

    FilterHotelBrandHandler(FilterHotelBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Late messages that arrive after the screen starts finishing are ignored, so its views
        // stay untouched.
        if (activity.isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 1:
                activity.loadingView.hide();
                // Scrolls the list to selectedIndex so the current choice is visible once loading
                // ends.
                activity.brandList.setSelection(activity.selectedIndex);
                activity.adapter.notifyDataSetChanged();
                break;
            case 2:
                activity.loadingView.showError(R.string.hotel_list_error, new  FilterHotelBrandFirstRetryListener(this));
                break;
            case 3:
                activity.loadingView.showError(R.string.sift_no_network, new  FilterHotelBrandSecondRetryListener(this));
                break;
            default:
                break;
        }
    }

}
