/*
 * Fetches the curated hotel list and a single hotel's details. Each request method stores its
 * callback in its own field and builds a GET URL from the RequestContext extras. When the network
 * is available, it passes the URL with the context headers and a parsing handler to the inherited
 * getWithHeaders. Offline, they only fire onStart then onFinish, and with no Context they do
 * nothing. cancelRequests cancels through the superclass and sends onRetry to each stored
 * callback.
 */
package cn.solrira.api;

import android.content.Context;
import android.text.TextUtils;

import cn.solrira.bean.GoodHotelDetailInfo;
import cn.solrira.bean.GoodHotelInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.HashMap;

public class GoodHotelApi extends HttpRequester {

	/**
	 * Callback of the latest getGoodHotelList call.
	 */
	private ResultCallback<GoodHotelInfo> bournStrategyCallback;
	private ResultCallback<GoodHotelDetailInfo> hotelDetailCallback;

	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		super.cancelRequests(context, mayInterruptIfRunning);
		if (bournStrategyCallback != null) {
			bournStrategyCallback.onRetry();
		}
		if(hotelDetailCallback != null){
			hotelDetailCallback.onRetry();
		}
	}
	
	/**
	 * 好酒店列表
	 * @param context 参数
	 * @param callback 回调
	 */
	public void getGoodHotelList(RequestContext context, ResultCallback<GoodHotelInfo> callback){
		this.bournStrategyCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildHotelListUrl(context.getExtras());
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("好酒店---->" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new GoodHotelListHandler(this, callback));
			}else {
				callback.onStart();
				callback.onFinish();
			}
		}
	}
	
	/**
	 * The cityid parameter is dropped when it is empty or missing. type and page are appended as
	 * given, with null becoming "null". Example: cityid=21, type=1, page=2 gives base +
	 * "cityid=21&type=1&code=" + md5(cityName) + "&page=2"; without cityid it is the same string
	 * minus "cityid=21&".
	 */
	private String buildHotelListUrl(HashMap<String, String> extras) {
		String cityId = extras.get("cityid");
		String code = AppUtils.md5(LocationDefaults.cityName);
		String type = extras.get("type");
		String page = extras.get("page");
		StringBuilder url = null;
		if (TextUtils.isEmpty(cityId)) {
			url = new StringBuilder("http://app.api.hotelsite.example/v30/topic/getGoodHotelList.php?");
			url.append("type=");
			url.append(type);
			url.append("&");
			url.append("code=");
			url.append(code);
			url.append("&");
			url.append("page=");
			url.append(page);
		} else {
			url = new StringBuilder("http://app.api.hotelsite.example/v30/topic/getGoodHotelList.php?");
			url.append("cityid=");
			url.append(cityId);
			url.append("&");
			url.append("type=");
			url.append(type);
			url.append("&");
			url.append("code=");
			url.append(code);
			url.append("&");
			url.append("page=");
			url.append(page);
		}
		return url.toString();
	}

	/**
	 * 好酒店详情
	 * @param context 参数
	 * @param callback 回调
	 */
	public void getGoodHotelDetail(RequestContext context, ResultCallback<GoodHotelDetailInfo> callback){
		this.hotelDetailCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildHotelDetailUrl(context.getExtras());
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("好酒店详情---->" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new GoodHotelDetailHandler(this, callback));
			}else {
				callback.onStart();
				callback.onFinish();
			}
		}
	}
	
	/**
	 * Here the code hashes the hotel id followed by LocationDefaults.cityName, so hotelid=305
	 * gives code=md5("305" + cityName). A missing hotelid shows up as "null" in both the hash and
	 * the query.
	 */
	private String buildHotelDetailUrl(HashMap<String, String> extras) {
		String hotelid = extras.get("hotelid");
		String code = AppUtils.md5(hotelid + LocationDefaults.cityName);
		StringBuilder url = new StringBuilder("http://app.api.hotelsite.example/v30/topic/getGoodHotelInfo.php?");
		url.append("hotelid=");
		url.append(hotelid);
		url.append("&");
		url.append("code=");
		url.append(code);
		return url.toString();
	}
}
