/*
 * Handles message 1 by refreshing the list adapter and stopping the load-more footer; other
 * message codes are ignored.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

class PictureHomeHandler extends Handler {
	final PictureHomeListActivity activity;
	
	
	PictureHomeHandler(PictureHomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.adapter.notifyDataSetChanged();
			activity.listView.stopLoadMore();
			break;
		}
	}
	
}
