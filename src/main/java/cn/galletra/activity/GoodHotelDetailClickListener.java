/*
 * Retries the hotel detail load on click, but only while the loading view is not already loading,
 * so repeated taps don't start overlapping requests.
 */
package cn.galletra.activity;

import android.view.View;

class GoodHotelDetailClickListener implements View.OnClickListener {

    final GoodHotelDetailActivity activity;

    GoodHotelDetailClickListener(GoodHotelDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.loadingView.isLoading()){
            activity.loadDetail();
        }
    }
}
