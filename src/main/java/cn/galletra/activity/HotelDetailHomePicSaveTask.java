package cn.galletra.activity;

import cn.solrira.util.AppUtils;

/**
 * Saves the hotel's picture under the hotel id plus "home", where the favourite list reads it.
 */
class HotelDetailHomePicSaveTask implements Runnable {
    final HotelDetailActivity activity;

    HotelDetailHomePicSaveTask(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AppUtils.saveBitmapToInternal(AppUtils.downloadBitmap(activity.hotelInfo.getPic153()), activity.hotelId + "home");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
