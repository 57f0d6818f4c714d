/*
 * Stores the fetched hotel base info on HourRoomDetailActivity and shows its pictures and details.
 * Every other callback event is ignored.
 */
package cn.galletra.activity;

import cn.solrira.bean.HotelBaseInfo;
import cn.galletra.util.Callback;

class HotelInfoCallback implements Callback<HotelBaseInfo> {
    final HourRoomDetailActivity activity;

    HotelInfoCallback(HourRoomDetailActivity context) {
        this.activity = context;
    }

    @Override
    public void onSuccess(HotelBaseInfo result) {
        // A null result is dropped, and the previously shown info stays in place.
        if (result != null) {
            // hotelInfo is set before the UI calls. HotelPictureSaveTask later reads
            // hotelInfo.getPic153() from this same field.
            activity.hotelInfo = result;
            activity.showImages(result.getPictures());
            activity.showHotelInfo();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onRetry() {
    }
}
