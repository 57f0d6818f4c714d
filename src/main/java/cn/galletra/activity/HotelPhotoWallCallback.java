/*
 * Handles each photo-wall page request: success hides the partial loader, and a non-empty page
 * sets pageSize, grows the shared photos list and asks the handler to redraw; errors and retries
 * show an error state, and onFinish stops the list's load-more.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelPhotoBean;

/**
 * 照片墙数据回调: appends each page to the activity's photos and redraws through message 1.
 */
class HotelPhotoWallCallback implements Callback<HotelPhotoBean.HotelPhotoResult> {
    final HotelPhotoWallDetailActivity activity;

    HotelPhotoWallCallback(HotelPhotoWallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HotelPhotoBean.HotelPhotoResult result) {
        activity.loadingPartView.hide();
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            // pages is the server's page count, which the load-more listener compares with
            // pageNumber before asking for more.
            activity.pageSize = Integer.parseInt(result.getPages());
            activity.photos.addAll(result.getList());
            activity.handler.sendEmptyMessage(1);
        } else if (activity.photos.size() == 0) {
            activity.loadingState.showEmpty(R.string.datanull);
        }
    }

    @Override
    public void onFinish() {
        activity.photoList.stopLoadMore();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
        activity.loadingPartView.hide();
        activity.loadingState.showError(message);
    }

    @Override
    public void onRetry() {
        activity.loadingPartView.hide();
        activity.loadingState.showError(R.string.network_no_link);
    }
}
