/*
 * Applies message codes to the find list. Code 1 shows the accumulated items, 2 an empty-data
 * message, 3 a load-error message and 4 a no-network message.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TinyFindHandler extends Handler {
	final TinyFindActivity activity;
	TinyFindHandler(final TinyFindActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1:
			// This ends a pending load-more and clears the loading flag. TinyFindRefreshListener
			// checks that flag, so the next load-more can advance the page.
			if (activity.loading) {
				activity.loading = false;
				activity.listView.stopLoadMore();
			}
			activity.loadingView.dismiss();
			activity.listView.stopRefresh();
			// Load-more is re-enabled only when data arrives. Cases 3 and 4 disable it, so a
			// failed load stops further page requests until data arrives again.
			activity.listView.setPullLoadEnable(true);
			activity.listView.setVisibility(View.VISIBLE);
			activity.adapter.setItems(activity.items);
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			activity.listView.stopRefresh();
			activity.loadingView.showMessage(R.string.tiny_data_null);
			break;
		case 3:
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(false);
			activity.loadingView.showMessage(R.string.refresh_data_error);
			break;
		case 4:
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.stopRefresh();
			activity.listView.setPullLoadEnable(false);
			activity.loadingView.showMessage(R.string.refresh_no_network);
			break;
		}
	}
}
