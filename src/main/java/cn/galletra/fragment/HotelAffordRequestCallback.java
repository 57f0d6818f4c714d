/*
 * Turns a photo-list response into handler messages for HotelAffordFragment: 1 for a non-empty
 * list, 2 for a null or empty list, and 3 for an error.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelDetailPhotoListInfo;

class HotelAffordRequestCallback implements Callback<HotelDetailPhotoListInfo>{
	final HotelAffordFragment fragment;
	HotelAffordRequestCallback(HotelAffordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
		// Clearing loading here lets the next pull-up request another page. Without this step,
		// paging would stay blocked.
		if (fragment.loading) {
			fragment.loading = false;
		}
	}

	@Override
	public void onSuccess(HotelDetailPhotoListInfo response) {
		if (null!=response.getList() && response.getList().size() > 0) {
			fragment.handler.sendEmptyMessage(1);
		}else{
			fragment.handler.sendEmptyMessage(2);
		}

	}

	@Override
	public void onError(String errorMessage) {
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
