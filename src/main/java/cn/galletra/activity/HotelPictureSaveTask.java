/*
 * Runnable that downloads the hotel's pic153 image and saves it to internal storage under the
 * hotel id followed by "hour". For example, hid "123" is saved as "123hour". Failures are only
 * printed.
 */
package cn.galletra.activity;

import cn.solrira.util.AppUtils;

class HotelPictureSaveTask implements Runnable {
    final HourRoomDetailActivity activity;

    HotelPictureSaveTask(HourRoomDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        try {
            AppUtils.saveBitmapToInternal(AppUtils.downloadBitmap(activity.hotelInfo.getPic153()), activity.hourHotelItem.getHid() + "hour");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
