/*
 * Updates TodayTripFragment's trip list from the codes posted by TodayTripDataCallback, and
 * ignores every message once the fragment is no longer added. Code 1 shows the orders and enables
 * loading more. Codes 2, 3 and 5 stop refreshing, disable loading more and each show their own
 * hint, while code 4 only stops refreshing.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galletra.activity.R;
import cn.galletra.util.Logger;

class TodayTripHandler extends Handler{
    final TodayTripFragment fragment;

    TodayTripHandler(TodayTripFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if(fragment.isAdded()){
        switch (msg.what) {
            case 1:
                fragment.loadingView.hide();
                fragment.tripListView.setVisibility(View.VISIBLE);
                // stopLoadMore runs only when a load-more was pending; a plain refresh leaves the
                // footer as it is.
                if (fragment.isLoading) {
                    fragment.isLoading = false;
                    fragment.tripListView.stopLoadMore();
                }
                fragment.tripListView.setPullLoadEnable(true);
                Logger.log("hotelapp", fragment.tripManager.getPages() + " 页<—全部酒店—>条 " + fragment.tripManager.getTotal());

                // tripOrders is replaced with the manager's current items.
                // TodayTripOrderActionListener indexes this same list, which keeps click positions
                // aligned with the adapter rows.
                fragment.tripOrders = fragment.tripManager.getOrderItems();
                fragment.tripAdapter.setItems(fragment.tripOrders);
                fragment.tripAdapter.notifyDataSetChanged();

                break;
            case 2:
                fragment.tripListView.stopRefresh();
                // With no orders, pulling for more pages stays disabled until a later code 1 turns
                // it back on.
                fragment.tripListView.setPullLoadEnable(false);
                fragment.loadingView.showHint(R.string.trip_list_null);
                break;
            case 3:
                fragment.tripListView.stopRefresh();
                fragment.tripListView.setPullLoadEnable(false);
                fragment.loadingView.showHint(R.string.todat_trip_no_network_err);
                break;
            case 4:
                fragment.tripListView.stopRefresh();
                break;
            case 5:
                fragment.tripListView.stopRefresh();
                fragment.tripListView.setPullLoadEnable(false);
                fragment.loadingView.showHint(R.string.todat_trip_no_network);
                break;
            default:
                break;
        }
        }
    }
}
