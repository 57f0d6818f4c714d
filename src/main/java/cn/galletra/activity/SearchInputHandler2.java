/*
 * Refreshes the search result list on the main thread once a search completes.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/** 刷新搜索结果列表 */
class SearchInputHandler2 extends Handler {
	final TinySearchInputActivity activity;

	SearchInputHandler2(TinySearchInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the activity starts finishing are dropped, so a late result
		// never touches a closing screen.
		if (!activity.isFinishing()) {
			switch (msg.what) {

			case 1: // 刷新列表
				activity.resultAdapter.setItems(activity.searchHelper.getSearchItems());
				activity.resultAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
}
