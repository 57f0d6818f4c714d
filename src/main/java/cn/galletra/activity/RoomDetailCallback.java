/*
 * Receives the hotel's base info for the room detail screen. Non-null data is stored on the
 * activity, then its pictures are shown and the hotel info refreshed; null data and all other
 * events do nothing.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelBaseInfo;

/**
 * 酒店基本信息回调
 * 
 */
class RoomDetailCallback implements Callback<HotelBaseInfo> {

	final TuangRoomDetailActivity activity;

	RoomDetailCallback(TuangRoomDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HotelBaseInfo data) {
		if(data!=null){
			activity.hotelInfo=data;
			activity.showHotelImages(data.getPictures());
			activity.refreshHotelInfo();
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String message) {

	}

	@Override
	public void onRetry() {

	}

}
