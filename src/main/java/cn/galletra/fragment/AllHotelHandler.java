/*
 * Turns the result codes posted by AllHotelSearchCallback into view changes for AllHotelFragment
 * on the handler's thread. Code 1 shows the list and rebinds the adapter to the static hotel list
 * that the callback has already appended to. Code 2 shows the empty hint, code 3 the error, and
 * code 4 the outer location hint. Only code 1 clears isLoading and stops the load-more footer.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galletra.activity.R;
import cn.galletra.util.Logger;

class AllHotelHandler extends Handler {
    final AllHotelFragment fragment;

    AllHotelHandler(AllHotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.loadingView.hide();
                fragment.loadView.hide();
                fragment.hotelListView.setVisibility(View.VISIBLE);
                // Clearing isLoading here lets paging ask for the next page again, and
                // stopLoadMore ends the list footer's loading state.
                if (fragment.isLoading) {
                    fragment.isLoading = false;
                    fragment.hotelListView.stopLoadMore();
                }
                // 更新适配器
                Logger.log("hotelapp", fragment.hotelManager.getPageCount() + " 页<—全部酒店—>条 "
                        + fragment.hotelManager.getTotalCount());
                // The adapter is handed the whole accumulated list each time, not just the new
                // page, so notifyDataSetChanged redraws every row.
                fragment.hotelAdapter.setHotels(AllHotelFragment.hotelList);
                fragment.hotelAdapter.notifyDataSetChanged();
                break;
            case 2:
                // The nearby hint appears only for a hotel-name search; for example, a search name
                // X yields “X”附近的酒店 in locationHintText.
                if (fragment.currentSearchParam != null && "hotelname".equals(fragment.currentSearchParam.getParamKey())) {
                    fragment.locationHintText.setText("“" + fragment.currentSearchParam.getParamName() + "”附近的酒店");
                    fragment.nullHintFooter.setVisibility(View.VISIBLE);
                }
                // INVISIBLE keeps the list's layout space while loadView shows the hint.
                fragment.hotelListView.setVisibility(View.INVISIBLE);
                fragment.loadingView.hide();
                fragment.loadView.showHint(R.string.hotel_list_null);
                break;
            case 3:
                fragment.hotelListView.setVisibility(View.INVISIBLE);
                fragment.loadingView.hide();
                fragment.loadView.showError(R.string.hotel_list_error);
                break;
            case 4:
                // The isShown check keeps repeated code-4 messages from setting the hint again.
                // currentSearchParam must already be non-null, since it is not checked here.
                if (!fragment.locationHintOuter.isShown()) {
                    fragment.locationHintOuter.setVisibility(View.VISIBLE);
                    fragment.locationHintOuter.setText("“" + fragment.currentSearchParam.getParamName() + "”附近酒店");
                    Logger.log("hotelapp", "----> " + fragment.locationHintOuter.getText() + "----> " + fragment.locationHintOuter.isShown());
                }
                break;
            default:
                break;
        }
    }
}
