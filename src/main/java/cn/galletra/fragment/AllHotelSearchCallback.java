/*
 * Appends search results to AllHotelFragment's shared static hotelList and signals AllHotelHandler
 * with codes. Code 1 means hotels were added, code 2 means none came back, and code 3 is posted on
 * start, error and retry alike.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.SearchHotelInfo;

class AllHotelSearchCallback implements Callback<SearchHotelInfo> {
    final AllHotelFragment fragment;

    AllHotelSearchCallback(AllHotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(SearchHotelInfo data) {
        // Results that arrive after the fragment is detached are dropped, so the static list is
        // left unchanged and no message is posted.
        if (fragment.isAdded()) {
            if (data.getHotels() != null && data.getHotels().size() > 0) {
                AllHotelFragment.hotelList.addAll(data.getHotels());
                fragment.handler.sendEmptyMessage(1);
            } else {
                fragment.handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
        
    }

    @Override
    public void onError(String errorString) {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        fragment.handler.sendEmptyMessage(3);
    }
}
