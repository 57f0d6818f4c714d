/*
 * Appends one page of bargain hotels to TodayBargainFragment's static bargainHotelList and signals
 * its handler. It sends 1 when hotels arrived, 2 when the page is empty or null, and 3 on error or
 * retry.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.SearchHotelInfo;

class TodayBargainDataCallback implements Callback<SearchHotelInfo> {
    final TodayBargainFragment fragment;

    TodayBargainDataCallback(TodayBargainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SearchHotelInfo result) {
        if (result.getHotels() != null && result.getHotels().size() > 0) {
            // The list is static and only appended to here, so every fragment instance shares it;
            // clearBargainCache must empty it before a fresh search.
            TodayBargainFragment.bargainHotelList.addAll(result.getHotels());
            fragment.handler.sendEmptyMessage(1);
        } else {
            fragment.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String errorInfo) {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onStart() {
        fragment.handler.sendEmptyMessage(3);
    }
}
