/*
 * Applies group-buy messages on the detail page: both codes stop the loading view, then 1 draws
 * the rows and 2 hides the whole layout. Messages that arrive while the activity is finishing are
 * dropped.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HotelGroupBuyHandler extends Handler {
    final HotelDetailActivity activity;

    HotelGroupBuyHandler(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing())
            return;
        switch (msg.what) {
            case 1:
                activity.groupBuyLoadingView.hide();
                activity.showGroupBuy();
                break;
            case 2:
                activity.groupBuyLoadingView.hide();
                activity.groupBuyLayout.setVisibility(View.GONE);
                break;
        }
    }
}
