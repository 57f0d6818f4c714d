/*
 * Refreshes the suggestion list on the UI thread when message 1 arrives, loading the search
 * manager's current suggestions into the result adapter; messages are dropped once the activity is
 * finishing.
 */
package cn.galletra.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 搜索联想结果刷新
 */
class SearchInputHandler extends Handler {

    final SearchInputActivity activity;

    SearchInputHandler(SearchInputActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.resultAdapter.setParams(activity.searchApiManager.getSuggestions());
			activity.resultAdapter.notifyDataSetChanged();
			break;
		}
	}
}
