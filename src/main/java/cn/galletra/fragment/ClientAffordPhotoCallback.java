/*
 * Maps photo-list request events to ClientAffordHandler codes. Non-empty results post 1 and empty
 * results post 2, while start, error and retry all post 3.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelDetailPhotoListInfo;

class ClientAffordPhotoCallback implements Callback<HotelDetailPhotoListInfo> {
    final ClientAffordFragment fragment;

    ClientAffordPhotoCallback(ClientAffordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Clearing isLoading lets the next pull-up in ClientAffordRefreshListener advance the page
        // again.
        if (fragment.isLoading) {
            fragment.isLoading = false;
        }
    }

    @Override
    public void onSuccess(HotelDetailPhotoListInfo data) {
        // Only whether the list is empty is checked here; the handler takes the photos themselves
        // from affordManager.
        if(data.getList() != null && data.getList().size() > 0){
            fragment.handler.sendEmptyMessage(1);
        }else{
            fragment.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(String errorString) {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onStart() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        fragment.handler.sendEmptyMessage(3);
    }

    @Override
    public void onCancel() {

    }
}
