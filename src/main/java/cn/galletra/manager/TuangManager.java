/*
 * Wraps seven TuangService requests. Each fetch method stores its listener in its own field, puts
 * the given extras on one RequestContext shared by all of them, and starts the call with a
 * callback object built on this manager. The manager's only result state is tuangInfo and items,
 * both filled by TuangInfoCallback.
 */
package cn.galletra.manager;

import android.text.TextUtils;

import cn.galletra.application.GalletraApplication;
import cn.galletra.util.Callback;
import cn.solrira.api.TuangService;
import cn.solrira.bean.RefunditemBean;
import cn.solrira.bean.TuangHple;
import cn.solrira.bean.TuangInfo;
import cn.solrira.bean.TuangItem;
import cn.solrira.bean.TuangOrderInfo;
import cn.solrira.bean.TuangOrderResult;
import cn.solrira.bean.TuangouRefunBean;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 团购
 * */

public class TuangManager {
	
	private GalletraApplication application;
	/**
	 * One instance serves every fetch method, and each call overwrites its extras with the map
	 * passed in.
	 */
	private RequestContext request;
	private TuangService api;
	
	TuangInfo tuangInfo;
	ArrayList<TuangItem> items;
	/**
	 * There is one listener field per request kind. A new fetch of a kind replaces the listener
	 * that pending requests of that kind will reach, and leaves the other kinds alone.
	 */
	Callback<TuangInfo> infoCallback;
	Callback<TuangHple> hpleCallback;
	Callback<TuangOrderResult> orderResultCallback;
	Callback<TuangOrderInfo> orderInfoCallback;
	Callback<String> orderStringCallback;
	Callback<TuangouRefunBean> refundCallback;
	Callback<RefunditemBean> refundItemCallback;
	
	public TuangManager(GalletraApplication mApplication) {
		application=mApplication;
		request=new RequestContext();
		request.setContext(application);
		api=new TuangService();
		items=new ArrayList<TuangItem>();
	}
	
	public void fetchTuangInfo(HashMap<String, String> extras,Callback<TuangInfo> callback) {
		this.infoCallback=callback;
		request.setExtras(extras);
		api.getTuanList(request, new TuangInfoCallback(this));
	}
	
	public void fetchTuangHple(HashMap<String, String> extras,Callback<TuangHple> callback) {
		this.hpleCallback=callback;
		request.setExtras(extras);
		api.getTuanHelp(request, new TuangHpleCallback(this));
	}
	
	public void fetchTuangOrderResult(HashMap<String, String> extras,Callback<TuangOrderResult> callback) {
		this.orderResultCallback=callback;
		request.setExtras(extras);
		api.getTuanOrderList(request, new TuangOrderResultCallback(this));
	}
	
	public void fetchTuangOrderInfo(HashMap<String, String> extras,Callback<TuangOrderInfo> callback) {
		this.orderInfoCallback=callback;
		request.setExtras(extras);
		api.getTuanOrderDetail(request, new TuangOrderInfoCallback(this));
	}
	
	public void fetchTuangOrderMessage(HashMap<String, String> extras,Callback<String> callback) {
		this.orderStringCallback=callback;
		request.setExtras(extras);
		api.hideOrder(request, new RawForwardCallback(this));
	}
	
	public void fetchRefundBean(HashMap<String, String> extras,Callback<TuangouRefunBean> callback) {
		this.refundCallback=callback;
		request.setExtras(extras);
		api.getRefundableCoupons(request, new TuangouRefundCallback(this));
	}
	
	public void fetchRefundItem(HashMap<String, String> extras,Callback<RefunditemBean> callback) {
		this.refundItemCallback=callback;
		request.setExtras(extras);
		api.refundCoupon(request, new RefundItemCallback(this));
	}
	
	/**
	 * 获取一共的页数
	 * */
	public int getPages() {
		// Stays 1 until a product page with a non-empty page count arrives, and again after
		// clearTuangInfo. A non-numeric count throws NumberFormatException.
		int pages=1;
		if (tuangInfo!=null) {
			String sPage=tuangInfo.getPages();
			if (!TextUtils.isEmpty(sPage)) {
				pages=Integer.parseInt(sPage);
			}
		}
		return pages;
	}
	
	/**
	 * 清除团购信息
	 * */
	public void clearTuangInfo() {
		// Only the page info is dropped; items is left untouched and still holds the products
		// already collected.
		if (tuangInfo!=null) {
			tuangInfo=null;
		}
	}
	
	/**
	 * Returns null rather than an empty list.
	 */
	public ArrayList<TuangItem> getItems() {
		if (items!=null&&items.size()>0) {
			return items;
		} else {
			return null;
		}
	}

	/**
	 * TuangInfoCallback appends to whatever list is set here, and getItems returns that same list
	 * whenever it is non-empty.
	 */
	public void setItems(ArrayList<TuangItem> items) {
		this.items = items;
	}
	
}
