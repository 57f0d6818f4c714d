/*
 * Pull-up handler for the photo-wall list; pull-to-refresh does nothing.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

/**
 * Loads the next page of photos until pageNumber reaches pageSize.
 */
class HotelPhotoWallLoadMoreListener implements XListView.LoadMoreListener {
    final HotelPhotoWallDetailActivity activity;

    HotelPhotoWallLoadMoreListener(HotelPhotoWallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With pageNumber 2 and pageSize 3, page 3 is requested; once pageNumber equals 3 the list
        // only stops loading.
        if (activity.pageNumber < activity.pageSize) {
            activity.pageNumber++;
            activity.loadPhotos();
        } else {
            activity.photoList.stopLoadMore();
        }
    }

    @Override
    public void onRefresh() {
    }
}
