/*
 * Stores the group-buy room list on TuangDetailActivity and signals its uiHandler: 1 when at least
 * one item arrives, 3 for an empty or null list, and 4 on error or retry.
 */
package cn.galletra.activity;

import cn.solrira.bean.HotelGroupBuyInfoItem;

import java.util.ArrayList;

import cn.galletra.util.Callback;

/** 获取酒店团购房间信息的回调类 */
class TuangDetailGroupBuyCallback implements
		Callback<ArrayList<HotelGroupBuyInfoItem>> {

	final TuangDetailActivity activity;

	TuangDetailGroupBuyCallback(TuangDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public void onSuccess(ArrayList<HotelGroupBuyInfoItem> t) {
		// Only a non-empty result replaces the activity's list, so an empty answer leaves an
		// earlier list in place.
		if (t != null && t.size() > 0) {
			activity.groupBuyList = t;
			activity.uiHandler.sendEmptyMessage(1);
		} else {
			activity.uiHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String msg) {
		activity.uiHandler.sendEmptyMessage(4);
	}

	@Override
	public void onRetry() {
		activity.uiHandler.sendEmptyMessage(4);
	}

}
