/*
 * Requests the user's holiday orders, either as a list or as one order's details. Each method
 * saves its callback in a field and builds a GET URL with buildUrl from the RequestContext extras.
 * When online, it passes the URL with the context headers and a parsing handler to getWithHeaders.
 * Offline, the callback gets onStart then onFinish, and without a Context nothing runs.
 * cancelRequests cancels through the superclass, then sends onRetry to each stored callback.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.HolidaysInfoResult;
import cn.solrira.bean.HolidaysResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.HashMap;

public class HolidayApi extends HttpRequester {
	
	private ResultCallback<HolidaysResult> holidayOrderListCallback;

	ResultCallback<HolidaysInfoResult> holidayOrderInfoCallback;

	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		super.cancelRequests(context, mayInterruptIfRunning);
		if (holidayOrderListCallback != null) {
			holidayOrderListCallback.onRetry();
		}
		if(holidayOrderInfoCallback != null){
			holidayOrderInfoCallback.onRetry();
		}
	}
	
	/**
	 * 度假订单列表
	 * @param context 参数
	 * @param callback 回调
	 */
	public void getHolidayOrderList(RequestContext context, ResultCallback<HolidaysResult> callback){
		this.holidayOrderListCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildUrl(context.getExtras(), "http://app.api.hotelsite.example/v30/holiday/getOrderList.php?");
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("度假订单列表------>" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new HolidayOrderListHandler(this, callback));
			}else {
				callback.onStart();
				callback.onFinish();
			}
		}
	}
	
	/**
	 * 度假订单详情
	 * @param context 参数
	 * @param callback 回调
	 */
	public void getHolidayOrderInfo(RequestContext context, ResultCallback<HolidaysInfoResult> callback){
		this.holidayOrderInfoCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildUrl(context.getExtras(), "http://app.api.hotelsite.example/v30/holiday/getOrderInfo.php?");
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("度假订单详情------>" + url);
				// The detail handler is built from this instance only, without the callback. The
				// offline branch uses holidayOrderInfoCallback, which holds the callback just
				// stored.
				super.getWithHeaders(appContext, url, context.getHeaders(), new HolidayOrderDetailHandler(this));
			}else {
				holidayOrderInfoCallback.onStart();
				holidayOrderInfoCallback.onFinish();
			}
		}
	}
	
	/**
	 * Same scheme as the account URLs but without os=android: each extra becomes k=value& in
	 * HashMap order, followed by code=md5(userid + LocationDefaults.cityName). Example: {userid=7,
	 * orderid=9} gives base + the two pairs + "code=" + md5("7" + cityName).
	 */
	public String buildUrl(HashMap<String, String> params, String urlString) {
		StringBuffer url = new StringBuffer(urlString);
		String userId = "";
		if (params != null) {
			java.util.Set<String> keys = params.keySet();
			String value = null;
			for (String k : keys) {
				value = params.get(k);
				if (k.equals("userid")) {
					userId = value;
				}
				url.append(k + "=" + value);
				url.append("&");
			}
		}
		url.append("code=" + AppUtils.md5(userId + LocationDefaults.cityName));
		return url.toString();
	}
}
