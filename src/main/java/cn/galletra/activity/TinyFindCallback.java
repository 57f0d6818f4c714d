/*
 * Feeds the results of a find-list page request into TinyFindActivity. A page with entries is
 * appended to items and posts 1, and a null or empty list posts 2. Start, retry and error all post
 * 3.
 */
package cn.galletra.activity;

import cn.solrira.bean.TinyFindInfo;

import cn.galletra.util.Callback;

class TinyFindCallback implements Callback<TinyFindInfo> {
	final TinyFindActivity activity;
	TinyFindCallback(final TinyFindActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		
	}
	@Override
	public void onError(String message) {
		activity.handler.sendEmptyMessage(3);
	}
	@Override
	public void onFinish() {
		
	}
	@Override
	public void onRetry() {
		activity.handler.sendEmptyMessage(3);
	}
	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onSuccess(TinyFindInfo t) {
		if (t.getList() != null && t.getList().size() > 0) {
			// Pages accumulate in items; among these files, only onRefresh in
			// TinyFindRefreshListener clears it.
			activity.items.addAll(t.getList());
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
