/*
 * Requests the detail of one product at a hotel and keeps the latest result. fetchTuanDetail puts
 * the product and hotel ids into the shared RequestContext and registers the listener that
 * TuanDetailCallback reads. The stored detail starts as an empty TuanDetailInfo.
 */
package cn.galletra.manager;

import android.content.Context;

import cn.galletra.util.Callback;
import cn.solrira.api.TuanDetailRequest;
import cn.solrira.bean.TuanDetailInfo;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * 团购产品详情
 * */

public class TuanDetailManager {

	private Context context;
	private RequestContext request;
	private TuanDetailRequest api;
	
	TuanDetailInfo detail;
	Callback<TuanDetailInfo> callback;
	
	public TuanDetailManager(Context mContext) {
		context=mContext;
		request=new RequestContext();
		request.setContext(context);
		api=new TuanDetailRequest();
		detail=new TuanDetailInfo();
	}
	
	public void fetchTuanDetail(String productId,String hotelId,Callback<TuanDetailInfo> callback) {
		this.callback=callback;
		HashMap<String, String> extras=new HashMap<String, String>();
		extras.put("product_id", productId);
		extras.put("hotelid", hotelId);
		request.setExtras(extras);
		api.loadTuanDetail(request, new TuanDetailCallback(this));
	}
	
	/**
	 * Returns the empty object built by the constructor until a fetch succeeds while a listener is
	 * set.
	 */
	public TuanDetailInfo getDetail() {
		if (detail!=null) {
			return detail;
		} else {
			return null;
		}
	}
	
}
