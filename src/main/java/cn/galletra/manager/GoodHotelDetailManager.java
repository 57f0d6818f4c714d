/*
 * Loads one hotel's detail. loadGoodHotelDetail stores the listener, builds a one-entry map under
 * the key "hotelid", sets it as extras on the reused RequestContext, and starts the request with a
 * GoodHotelDetailCallback that reports back through the stored listener.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.GoodHotelApi;
import cn.solrira.bean.GoodHotelDetailInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

public class GoodHotelDetailManager {

	private RequestContext requestParams;

	private Context context;

	/**
	 * Package-private so GoodHotelDetailCallback can read it; replaced on each load.
	 */
	Callback<GoodHotelDetailInfo> listener;

	private GoodHotelApi service;

	public GoodHotelDetailManager(Context context) {
		this.context = context;
		this.requestParams = new RequestContext();
		requestParams.setContext(this.context);
		service = new GoodHotelApi();
	}

	public void loadGoodHotelDetail(String hotelId, Callback<GoodHotelDetailInfo> listener) {
		this.listener = listener;
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("hotelid", hotelId);
		requestParams.setExtras(parameters);
		service.getGoodHotelDetail(requestParams, new GoodHotelDetailCallback(this));
	}
}
