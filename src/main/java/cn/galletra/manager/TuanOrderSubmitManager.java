/*
 * Submits a group-buy order and keeps the server's answer. submitOrder copies the order fields,
 * all passed as strings, into one RequestContext that is reused for every submission.
 * TuanOrderSubmitCallback stores the reply in result and forwards events to the callback set here.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.TuanOrderRequest;
import cn.solrira.bean.TuanOrdersResultInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class TuanOrderSubmitManager {

	private Context context;
	private RequestContext request;
	private TuanOrderRequest api;

	TuanOrdersResultInfo result;
	Callback<TuanOrdersResultInfo> callback;

	public TuanOrderSubmitManager(Context mContext) {
		context = mContext;
		request = new RequestContext();
		request.setContext(context);
		api = new TuanOrderRequest();
		// Starts with an empty result, so getOrderResult is non-null before any submission.
		result = new TuanOrdersResultInfo();
	}

	/**
	 * 提交团购订单
	 * */

	public void submitOrder(String id, String productId,
			String hotelId, String userId, String quantity, String mobile,
			String key, Callback<TuanOrdersResultInfo> callback) {
		// Replaces any earlier listener, so events from a submission that is still pending go to
		// this newer callback.
		this.callback = callback;
		HashMap<String, String> extras = new HashMap<String, String>();
		extras.put("id", id);
		extras.put("productid", productId);
		extras.put("hotelid", hotelId);
		extras.put("userid", userId);
		extras.put("quantity", quantity);
		extras.put("mobile", mobile);
		extras.put("key", key);

		request.setExtras(extras);
		api.submitTuanOrder(request, new TuanOrderSubmitCallback(this));
	}

	public TuanOrdersResultInfo getOrderResult() {
		if (result != null) {
			return result;
		} else {
			return null;
		}
	}

}
