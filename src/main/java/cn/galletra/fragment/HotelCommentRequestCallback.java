/*
 * Maps the comment request outcome to HotelCommentHandler codes. A non-null response sends 6 to
 * bind the grade summary, null sends 4 for no data, and an error sends 5 for a retry prompt.
 */
package cn.galletra.fragment;

import cn.galletra.util.Callback;
import cn.solrira.bean.HotelGradeInfo;

class HotelCommentRequestCallback implements Callback<HotelGradeInfo>{
	final HotelCommentFragment fragment;
	HotelCommentRequestCallback(HotelCommentFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(HotelGradeInfo response) {
		// Only null is checked here, so an empty response still counts as data.
		if (response != null) {
			fragment.handler.sendEmptyMessage(6);
		}else{
			fragment.handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String errorMessage) {
		fragment.handler.sendEmptyMessage(5);
	}

	@Override
	public void onStart() {
		fragment.handler.sendEmptyMessage(5);
	}

	@Override
	public void onRetry() {
		fragment.handler.sendEmptyMessage(5);
	}
	
}
