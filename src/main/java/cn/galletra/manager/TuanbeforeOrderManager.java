/*
 * Loads the data needed before placing a group-buy order. fetchBeforeOrder sends product, hotel,
 * user id and key through the shared RequestContext and registers the listener that
 * TuanbeforeOrderCallback reads. cancelRequest stops pending requests for this context and clears
 * that listener.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.BeforeOrderService;
import cn.solrira.bean.TuanbeforeOrderInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * 团购下单前请求数据
 * */

public class TuanbeforeOrderManager {

	private Context context;
	private RequestContext request;
	private BeforeOrderService api;

	TuanbeforeOrderInfo orderInfo;
	Callback<TuanbeforeOrderInfo> callback;

	public TuanbeforeOrderManager(Context mContext) {
		context = mContext;
		request = new RequestContext();
		request.setContext(context);
		api = new BeforeOrderService();
		// Starts with an empty object, so getBeforeOrderInfo is non-null before the first fetch.
		orderInfo = new TuanbeforeOrderInfo();
	}
	
	public void cancelRequest() {
		api.cancelRequests(context, false);
		callback=null;
	}

	/**
	 * 获取团购前请求数据
	 * */
	public void fetchBeforeOrder(String productId, String hotelId,String UserID,String key,Callback<TuanbeforeOrderInfo> callback) {
		// A new fetch re-enables delivery after cancelRequest, because every event is routed
		// through this field.
		this.callback = callback;
		HashMap<String, String> extras = new HashMap<String, String>();
		extras.put("product_id", productId);
		extras.put("hotelid", hotelId);
		extras.put("userid", UserID);
		extras.put("key", key);
		request.setExtras(extras);
		api.loadBeforeOrder(request, new TuanbeforeOrderCallback(this));
	}

	public TuanbeforeOrderInfo getBeforeOrderInfo() {
		if (orderInfo != null) {
			return orderInfo;
		} else {
			return null;
		}
	}

}
