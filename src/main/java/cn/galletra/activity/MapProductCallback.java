/*
 * Collects map hotel results into the activity's hotelItems, creating the list on first use, then
 * signals the handler: 2 after adding products, 3 for a null or empty product list, and 4 on
 * start, error or retry.
 */
package cn.galletra.activity;

import cn.galletra.util.Callback;
import cn.solrira.bean.TuangInfo;
import cn.solrira.bean.TuangItem;

import java.util.ArrayList;

/**
 * 地图回调
 */
class MapProductCallback implements Callback<TuangInfo> {

	final TuangMapPatternActivity activity;

	MapProductCallback(TuangMapPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(TuangInfo data) {
		if (data.getProducts() == null || data.getProducts().size()<=0) {
			activity.handler.sendEmptyMessage(3);
		} else {
			if (activity.hotelItems == null) {
				activity.hotelItems = new ArrayList<TuangItem>();
				
			}
			// Products are added to what is already there, so each loaded page extends the list
			// rather than replacing it.
			activity.hotelItems.addAll(data.getProducts());
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onStart() {
		activity.handler.sendEmptyMessage(4);
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onError(String message) {
		activity.handler.sendEmptyMessage(4);
	}

	@Override
	public void onRetry() {
		activity.handler.sendEmptyMessage(4);
	}
}
