/*
 * Turns the result codes posted by FastChainSearchCallback into view changes for FastChainFragment
 * on the handler's thread. Code 1 rebinds the adapter to the static cachedHotels list and shows
 * the list. Code 2 shows the empty hint, code 3 the error, and code 4 the outer location hint.
 * Only code 1 clears isLoading, which lets FastChainLoadMoreListener request another page.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galletra.activity.R;
import cn.galletra.util.Logger;

class FastChainHandler extends Handler {
    final FastChainFragment fragment;

    FastChainHandler(FastChainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.fullLoadingView.hide();
                fragment.loadingView.hide();
                // stopLoadMore ends the footer's loading state only when a load-more was pending;
                // a first-page load leaves the footer alone.
                if (fragment.isLoading) {
                    fragment.isLoading = false;
                    fragment.hotelListView.stopLoadMore();
                }
                // 更新适配器
                Logger.log("hotelapp", fragment.hotelListManager.getPageCount() + " 页<—快捷连锁—>条 "
                        + fragment.hotelListManager.getTotalCount());
                // The adapter gets the full accumulated cache, so every page fetched so far is
                // redrawn, and the list is made visible only after rebinding.
                fragment.hotelAdapter.setHotels(FastChainFragment.cachedHotels);
                fragment.hotelAdapter.notifyDataSetChanged();
                fragment.hotelListView.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The nearby hint applies only to a hotel-name search; for example, a name X gives
                // “X”附近的酒店 above the empty hint.
                if (fragment.currentSearchParam != null
                        && "hotelname".equals(fragment.currentSearchParam.getParamKey())) {
                    fragment.nullHintText.setText("“" + fragment.currentSearchParam.getParamName() + "”附近的酒店");
                    fragment.nullHintFooter.setVisibility(View.VISIBLE);
                }
                // INVISIBLE keeps the list's layout space while fullLoadingView covers it with the
                // hint or error.
                fragment.hotelListView.setVisibility(View.INVISIBLE);
                fragment.loadingView.hide();
                fragment.fullLoadingView.showHint(R.string.hotel_list_null);
                break;
            case 3:
                fragment.hotelListView.setVisibility(View.INVISIBLE);
                fragment.loadingView.hide();
                fragment.fullLoadingView.showError(R.string.hotel_list_error);
                break;
            case 4:
                // The isShown check keeps repeated messages from setting the hint again.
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
