/*
 * Receives the keyword suggestion response; on success it only posts message 1 to the activity's
 * handler, which refreshes the list on the UI thread. The result object is not read, and the other
 * callbacks do nothing.
 */
package cn.galletra.activity;

import cn.solrira.bean.SearchThinkItem;
import cn.galletra.util.Callback;

/**
 * 关键字请求回调  搜索联想回调
 * 
 */
class SearchThinkCallback implements Callback<SearchThinkItem> {
    final SearchInputActivity activity;

    SearchThinkCallback(SearchInputActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSuccess(SearchThinkItem t) {
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String msg) {
		
	}

	@Override
	public void onRetry() {
		
	}
}
