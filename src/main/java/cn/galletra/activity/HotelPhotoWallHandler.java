/*
 * Runs for the photo-wall page and does nothing once the activity is finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

import cn.galletra.activity.widget.adapter.PhotoWallAdapter;

/**
 * Message 1 shows the loaded photos: the adapter is made on the first page and refreshed after.
 */
class HotelPhotoWallHandler extends Handler {
    final HotelPhotoWallDetailActivity activity;

    HotelPhotoWallHandler(HotelPhotoWallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                // The adapter is built once on the photos list; later pages are appended to that
                // list by the callback, so here they only trigger notifyDataSetChanged instead of
                // a new adapter.
                if (activity.photoAdapter == null) {
                    activity.photoAdapter = new PhotoWallAdapter(activity, activity.photos);
                    activity.photoList.setAdapter(activity.photoAdapter);
                } else {
                    activity.photoAdapter.notifyDataSetChanged();
                }
                // Load-more is stopped here as well as in the callback's onFinish.
                activity.photoList.stopLoadMore();
                break;
        }
    }
}
