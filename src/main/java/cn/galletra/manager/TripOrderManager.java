/*
 * Fetches a user's trip orders page by page and accumulates them. fetchTripOrders sends type, user
 * id, key and page number through one RequestContext reused across calls. TripOrderCallback then
 * writes the latest page info and appends that page's orders to the shared orderItems list.
 * Because orders accumulate, fetching page 1 again without clearOrders appends the same orders a
 * second time.
 */
package cn.galletra.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.Callback;
import cn.solrira.api.TripOrderRequest;
import cn.solrira.bean.TripOrderInfo;
import cn.solrira.bean.TripOrderItem;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游玩订单列表
 * */

public class TripOrderManager {

	private Context context;
	private RequestContext request;
	private TripOrderRequest api;
	
	TripOrderInfo tripOrderInfo;
	ArrayList<TripOrderItem> orderItems;
	Callback<TripOrderInfo> callback;
	
	public TripOrderManager(Context mContext) {
		context=mContext;
		request=new RequestContext();
		request.setContext(context);
		api=new TripOrderRequest();
		
		orderItems=new ArrayList<TripOrderItem>();
	}
	
	public void fetchTripOrders(int type,String userId,String key,int page,Callback<TripOrderInfo> callback) {
		this.callback=callback;
		HashMap<String, String> extras=new HashMap<String, String>();
		extras.put("type", ""+type);
		extras.put("userid", userId);
		extras.put("key", key);
		extras.put("page", ""+page);
		request.setExtras(extras);
		api.loadTripOrders(request, new TripOrderCallback(this));
	}
	
	/**
	 * Falls back to 1 before any response arrives or when the page count is empty. A non-numeric
	 * value throws NumberFormatException.
	 */
	public int getPages() {
		int pages=1;
		if (tripOrderInfo!=null) {
			String sPages=tripOrderInfo.getPages();
			if (!TextUtils.isEmpty(sPages)) {
				pages=Integer.parseInt(sPages);
			}
		}
		return pages;
	}
	
	public int getTotal() {
		// Likewise 0 when no total is known yet.
		int total=0;
		if (tripOrderInfo!=null) {
			String sTotal=tripOrderInfo.getTotal();
			if (!TextUtils.isEmpty(sTotal)) {
				total=Integer.parseInt(sTotal);
			}
		}
		return total;
	}
	
	/**
	 * 清除订单集合
	 * */
	public void clearOrders() {
		if (tripOrderInfo!=null) {
			tripOrderInfo=null;
		}
		
		if (orderItems!=null) {
			orderItems.clear();
		}
	}
	
	/**
	 * Returns null instead of an empty list, so callers need a null check before iterating.
	 */
	public ArrayList<TripOrderItem> getOrderItems() {
		if (orderItems!=null&&orderItems.size()>0) {
			return orderItems;
		} else {
			return null;
		}
	}
	
}
