/*
 * Feeds pages of hotel pictures into PictureActivity's grid. A non-empty result replaces the list
 * on page 1 and appends on later pages. It also sets pageCount from the response and refreshes the
 * adapter. An empty result shows the no-data message. Every callback except start checks
 * isFinishing first, and onFinish ends the pull-to-refresh spinner.
 */
package cn.galletra.activity;

import cn.solrira.bean.IimageBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import cn.galletra.util.Callback;

class PictureDataCallback implements Callback<IimageBean> {
	final PictureActivity activity;
	
	
	PictureDataCallback(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadingView.showMessage(R.string.netnull);
	}

	@Override
	public void onSuccess(IimageBean bean) {
		if (activity.isFinishing()) {
			return;
		}
		
		activity.loadingView.hide();
		if (bean.getHotels() != null && bean.getHotels().size() > 0) {
			if (activity.page == 1) {
				activity.pictures.clear();
			}
			activity.pageCount = Integer.parseInt(bean.getPages());
			activity.pictures.addAll(bean.getHotels());
			activity.adapter.notifyDataSetChanged();
			// Fewer than 20 pictures in total switches the grid to manual refresh only: with 12
			// pictures the mode changes, with 20 it stays.
			if (activity.pictures.size() < 20) {
				activity.gridView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
			}
		} else {
			activity.loadingView.showMessage(R.string.datanull);
		}
	}

	@Override
	public void onFinish() {
		if (activity.isFinishing()) {
			return;
		}
		activity.gridView.onRefreshComplete();
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String msg) {
		if (activity.isFinishing()) {
			return;
		}
		activity.loadingView.showMessage(R.string.netnull);
	}

	@Override
	public void onRetry() {
		if (activity.isFinishing()) {
			return;
		}
		activity.loadingView.showMessage(R.string.netnull);
	}
	
}
