/*
 * Click listener that reruns AllHotelFragment's search by name whenever its view is tapped.
 */
package cn.galletra.fragment;

import android.view.View;

class AllHotelClickListener implements View.OnClickListener {
    final AllHotelFragment fragment;

    AllHotelClickListener(AllHotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.retrySearchByName();
    }
}
