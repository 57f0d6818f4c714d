/*
 * Applies every UI change of HotelCommentFragment's comment screen on the main thread, chosen by
 * message code. Code 1 loads the next page, 2 shows the grade items, 3 marks the footer as failed,
 * 4 shows an empty result, 5 shows a retry prompt, and 6 binds the grade summary. The
 * filterChanged flag decides whether secondLoadingView is updated or whether loadingView and
 * firstLoadingView are.
 */
package cn.galletra.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HotelCommentHandler extends Handler{
	final HotelCommentFragment fragment;
	HotelCommentHandler(HotelCommentFragment f) {
		this.fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages for a detached fragment are ignored.
		if (fragment.isAdded()) {
			synchronized (this) {
				switch (msg.what) {
				case 1:
					fragment.loadNextPage();
					break;
				case 2:
					if (fragment.filterChanged) {
						fragment.secondLoadingView.hide();
					}else{
						fragment.loadingView.hide();
					}
					fragment.setFooterState(HotelCommentFragment.ListState.LV_NORMAL);
					fragment.gradeItems = fragment.hotelManager.getGradeItems();
					fragment.commentAdapter.setItems(fragment.gradeItems);
					fragment.commentAdapter.notifyDataSetChanged();
					break;
				case 3:
					fragment.loadingView.hide();
					fragment.setFooterState(HotelCommentFragment.ListState.LV_LOADING_ERROR);
					break;
				case 4:
					if (fragment.filterChanged) {
						fragment.secondLoadingView.hide();
						fragment.secondLoadingView.showError("抱歉，没有找到相关信息！");
					}else{
						fragment.loadingView.hide();
						fragment.commentList.setVisibility(View.GONE);
						fragment.firstLoadingView.showError("抱歉，没有找到相关信息！");
					}
					break;
				case 5:
					if (fragment.filterChanged) {
						// The retry for a filtered load only reloads the comments. The first-load
						// retry also shows the main loading view again and hides commentList.
						fragment.secondLoadingView.showRetry(new HotelCommentRetryListener(this));
					}else{
						fragment.loadingView.hide();
						fragment.commentList.setVisibility(View.GONE);
						fragment.firstLoadingView.showRetry(new HotelCommentErrorRetryListener(this));
					}
					break;
				case 6:
					fragment.loadingView.hide();
					fragment.secondLoadingView.hide();
					fragment.commentList.setVisibility(View.VISIBLE);
					fragment.bindGradeInfo();
					break;
				}
			}
		}
	
	}
	
}
