/*
 * Appends search results to FastChainFragment's static cachedHotels and signals FastChainHandler
 * with codes. Code 1 means hotels were added and code 2 means none came back. Start, error and
 * retry all post 3.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.SearchHotelInfo;

class FastChainSearchCallback implements Callback<SearchHotelInfo> {
    final FastChainFragment fragment;

    FastChainSearchCallback(FastChainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(SearchHotelInfo data) {
        // There is no isAdded check here, and the call appends rather than replaces, which is why
        // the reload path clears cachedHotels before asking for page 1.
        if (data.getHotels() != null && data.getHotels().size() > 0) {
            FastChainFragment.cachedHotels.addAll(data.getHotels());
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
    public void onError(String errorString) {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        fragment.handler.sendEmptyMessage(3);
    }
}
