/*
 * Receives the hotel's base info, keeps it on TuangDetailActivity and fills the photo gallery and
 * hotel details from it. A null result or an error changes no views.
 */
package cn.galletra.activity;

import cn.solrira.bean.HotelBaseInfo;

import cn.galletra.util.Callback;

class TuangDetailHotelInfoCallback implements Callback<HotelBaseInfo> {

	final TuangDetailActivity activity;


	TuangDetailHotelInfoCallback(TuangDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onStart() {

	}


	@Override
	public void onSuccess(HotelBaseInfo t) {
		if (t != null) {
			// The info is stored on the activity before the views are filled from it.
			activity.hotelInfo = t;
			System.out.println("4444444444444"+t.getHotelname());
			activity.showImages(t.getPictures());
			activity.fillHotelInfo(t);
		}
	}


	@Override
	public void onFinish() {
		
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String msg) {
		System.out.println("%%error"+msg);
	}

	@Override
	public void onRetry() {

	}

}
