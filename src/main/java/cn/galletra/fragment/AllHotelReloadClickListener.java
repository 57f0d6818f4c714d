/*
 * Restarts the all-hotels search from page 1 when tapped.
 */
package cn.galletra.fragment;

import android.view.View;

class AllHotelReloadClickListener implements View.OnClickListener {
    final AllHotelFragment fragment;

    AllHotelReloadClickListener(AllHotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The reset happens only while loadView is neither loading nor showing. Manager data, the
        // static list and the page are cleared first, so loadPage's results do not mix with old
        // rows.
        if (!fragment.loadView.isLoading() && !fragment.loadView.isShowing()) {
            fragment.loadView.hide();
            fragment.isLoading = false;
            fragment.hotelManager.clearHotelInfo();
            AllHotelFragment.clearHotelList();
            fragment.page = 1;
            fragment.loadPage();
        }
    }
}
