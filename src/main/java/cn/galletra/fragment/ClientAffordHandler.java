/*
 * Applies the photo-load results posted by ClientAffordPhotoCallback to ClientAffordFragment's
 * grid. Code 1 rebinds the adapter to the manager's photo list. Codes 2 (no data) and 3 (error)
 * replace the grid with a hint on the first page, or show a toast on later pages.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.galletra.activity.R;

class ClientAffordHandler extends Handler {
    final ClientAffordFragment fragment;

    ClientAffordHandler(ClientAffordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.imageLoadingView.dismiss();
                fragment.pullRefreshView.setVisibility(View.VISIBLE);
                fragment.pullRefreshView.onRefreshComplete();
                // The adapter reads its photos from affordManager, not from the callback's data,
                // so the manager must hold them before code 1 arrives.
                fragment.affordAdapter.setPhotos(fragment.affordManager.getMorePhotoList());
                fragment.affordAdapter.notifyDataSetChanged();

                break;
            case 2:
                // On the first page there is nothing to keep, so the grid is hidden and the full
                // hint is shown. On later pages, page-- undoes the pull-up increment: if page 3
                // fails, page goes back to 2 and the next pull asks for 3 again.
                if(fragment.page<=1) {
                    fragment.pullRefreshView.setVisibility(View.GONE);
                    fragment.imageLoadingView.dismiss();
                    fragment.orderLoadingView.showHint(R.string.state_hoteldetail_hotel_data_null);
                }else{
                    fragment.page--;
                    fragment.showToastResId(R.string.state_hoteldetail_hotel_data_null);
                    fragment.pullRefreshView.onRefreshComplete();
                }
                break;
            case 3:
                if(fragment.page<=1) {
                    fragment.pullRefreshView.setVisibility(View.GONE);
                    fragment.imageLoadingView.dismiss();
                    fragment.orderLoadingView.showHint(R.string.hotel_list_error);
                }else {
                    fragment.page--;
                    fragment.showToastResId(R.string.hotel_list_error);
                    fragment.pullRefreshView.onRefreshComplete();
                }
                break;
            default:
                break;
        }
    }
}
