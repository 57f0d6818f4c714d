/*
 * Applies TodayBargainDataCallback's outcomes to TodayBargainFragment. Code 1 shows the hotel
 * list, ends any pending load-more and feeds the adapter the static bargainHotelList, which holds
 * every page loaded so far. Code 3 hides the list behind an error, code 2 behind an empty hint,
 * and code 4 shows a hint naming the searched place.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galletra.activity.R;
import cn.galletra.util.Logger;

class TodayBargainHandler extends Handler {
    final TodayBargainFragment fragment;

    TodayBargainHandler(TodayBargainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 加载成功
                fragment.loadStateView.dismiss();
                fragment.loadingView.dismiss();
                fragment.hotelListView.setVisibility(View.VISIBLE);
                // TodayBargainListListener sets isLoading when it requests a page; clearing it
                // here lets the next page be requested.
                if (fragment.isLoading) {
                    fragment.isLoading = false;
                    fragment.hotelListView.stopLoadMore();
                }
                Logger.log("galletra", fragment.hotelSearchManager.getPageCount() + " 页<—今日特价—>条 " + fragment.hotelSearchManager.getTotalCount());
                fragment.hotelAdapter.setHotels(TodayBargainFragment.bargainHotelList);
                fragment.hotelAdapter.notifyDataSetChanged();
                break;
            case 3:
                fragment.hotelListView.setVisibility(View.INVISIBLE);
                fragment.loadingView.dismiss();
                fragment.loadStateView.showError(R.string.hotel_list_error);
                break;
            case 2:
                // For a hotelname keyword search with no results, the footer shows the quoted
                // keyword name with the nearby-hotels text.
                if ((fragment.keyWordParam != null) && ("hotelname".equals(fragment.keyWordParam.getParamKey()))) {
                    fragment.nullHintText.setText("“" + fragment.keyWordParam.getParamName() + "”附近的酒店");
                    fragment.nullHintFooter.setVisibility(View.VISIBLE);
                }
                fragment.hotelListView.setVisibility(View.INVISIBLE);
                fragment.loadingView.dismiss();
                fragment.loadStateView.showHint(R.string.hotel_list_null);
                break;
            case 4:
                // 显示位置提示
                if (!fragment.locationHint.isShown()) {
                    fragment.locationHint.setVisibility(View.VISIBLE);
                    fragment.locationHint.setText("“" + fragment.keyWordParam.getParamName() + "”附近酒店");
                    Logger.log("galletra", "----> " + fragment.locationHint.getText() + "----> " + fragment.locationHint.isShown());
                }
                break;
            default:
                break;
        }
    }
}
