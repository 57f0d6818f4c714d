/*
 * Handles a grade request for HotelCommentFragment. Any response, even null, sends message 2,
 * which redraws the grade list from hotelManager. An error shows a failure toast and sends message
 * 3, which marks the footer as failed.
 */
package cn.galletra.fragment;

import cn.galletra.activity.R;
import cn.galletra.util.Callback;
import cn.solrira.bean.HotelGradeInfo;

class HotelCommentGradeFailCallback implements Callback<HotelGradeInfo>{
	final HotelCommentFragment fragment;
	HotelCommentGradeFailCallback(HotelCommentFragment f) {
		this.fragment = f;
	}

	@Override
	public void onSuccess(HotelGradeInfo response) {
		// The response object itself is never read, because the handler takes the items from the
		// manager.
		fragment.handler.sendEmptyMessage(2);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String errorMessage) {
		fragment.showToastResId(R.string.search_failure_toast);
		fragment.handler.sendEmptyMessage(3);
	}

	@Override
	public void onStart() {
		fragment.showToastResId(R.string.search_failure_toast);
		fragment.handler.sendEmptyMessage(3);
	}

	@Override
	public void onRetry() {
		fragment.showToastResId(R.string.search_failure_toast);
		fragment.handler.sendEmptyMessage(3);
	}
	
}
