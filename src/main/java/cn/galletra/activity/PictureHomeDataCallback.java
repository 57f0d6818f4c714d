/*
 * Loads pages of uploadable orders into PictureHomeListActivity's list. On success the list view
 * is shown. A non-empty page is appended, totalPages is taken from the response, and handler
 * message 1 refreshes the list. An empty page shows the no-data state only when nothing was loaded
 * before.
 */
package cn.galletra.activity;

import cn.solrira.bean.UploadItemBean;
import cn.galletra.util.Callback;

class PictureHomeDataCallback implements Callback<UploadItemBean> {
	final PictureHomeListActivity activity;
	
	
	PictureHomeDataCallback(PictureHomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadingState.showLoading();
	}

	@Override
	public void onSuccess(UploadItemBean bean) {
		activity.showList();
		if (bean.getHotels() != null && bean.getHotels().size() > 0) {
			activity.totalPages = Integer.parseInt(bean.getPages());
			activity.items.addAll(bean.getHotels());
			activity.handler.sendEmptyMessage(1);
		}  else {
			// An empty later page keeps the rows already shown.
			if (activity.items.size() == 0) {
				activity.loadingState.showEmpty(R.string.datanull);
			}
		} 
	}

	@Override
	public void onFinish() {}

	@Override
	public void onCancel() {}

	@Override
	public void onError(String msg) {
		activity.loadingState.showError(msg);
		// A failed later page stops the footer and steps back, so the next load-more asks for it again.
		activity.listView.stopLoadMore();
		if (activity.page > 1) {
			activity.page--;
		}
	}

	@Override
	public void onRetry() {}
	
}
