/*
 * Issues three hour-room GET requests: the hotel list, the brand or facility list, and the city
 * list. Each one carries the RequestContext headers and has its own response handler bound to the
 * caller's callback. Each fetch method stores its callback in a separate field, so cancelRequests
 * can call onRetry on all three. The list and brand-demand URLs are built from the context extras,
 * while the city list URL takes no parameters.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.HourBrandDemadItem;
import cn.solrira.bean.HourHotelInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.ArrayList;
import java.util.HashMap;

public class HourRoomRequest extends HttpRequester {

	/**
	 * 钟点房列表
	 */
	public void fetchHourRoomList(RequestContext context, final ResultCallback<HourHotelInfo> callback) {
		// With a null context, this method and fetchBrandDemandList send no request and call no
		// callback, unlike fetchCityList.
		hotelCallback = callback;
		Context mContext = context.getContext();
		if (null != mContext) {
			String realUrl = buildHourRoomListUrl(context.getExtras());
			if (AppUtils.isNetworkAvailable(mContext)) {
				AppUtils.logDebug("钟点房列表" + "---->" + realUrl);
				super.getWithHeaders(mContext, realUrl,context.getHeaders(), new HourRoomListHandler(this, callback));
			} else {
				// Offline, no request is made and the callback sees only onStart followed by
				// onFinish.
				callback.onStart();
				callback.onFinish();
			}
		}
	}

	/**
	 * 钟点房列表 URL
	 * 
	 * @param params
	 *            cityid:城市ID page：页数
	 */
	private String buildHourRoomListUrl(HashMap<String, String> params) {
		StringBuffer urlStr = new StringBuffer();
		urlStr.append("http://app.api.hotelbooking.example/v30/hourroom/getHourRoomList.php?");
		if (null != params) {
			// Every extra becomes key=value followed by &, in HashMap iteration order rather than
			// insertion order.
			for (String key : params.keySet()) {
				urlStr.append(key + "=" + params.get(key));
				urlStr.append("&");
			}
		}
		// The check looks for the text page anywhere in the URL built so far; for extras
		// {cityid=5} the URL so far is ...?cityid=5& and then &page=1 is added.
		if (urlStr.indexOf("page") == -1) {
			urlStr.append("&page=1");
		}
		// code is the md5 of the cityid value followed by LocationDefaults.cityName.
		urlStr.append("&code=").append(AppUtils.md5(params.get("cityid") + LocationDefaults.cityName));
		return urlStr.toString();
	}

	/**
	 * 钟点房品牌，设施要求列表
	 */
	public void fetchBrandDemandList(RequestContext context, final ResultCallback<ArrayList<HourBrandDemadItem>> callback) {
		brandCallback = callback;
		Context mContext = context.getContext();
		if (null != mContext) {
			String realUrl = buildBrandDemandUrl(context.getExtras());
			if (AppUtils.isNetworkAvailable(mContext)) {
				AppUtils.logDebug("钟点房品牌or设施要求列表" + "---->" + realUrl);
				super.getWithHeaders(mContext, realUrl,context.getHeaders(), new BrandDemandHandler(this, callback));
			} else {
				callback.onStart();
				callback.onFinish();
			}

		}
	}

	/**
	 * 钟点房品牌，设施要求列表 URL
	 * 
	 * @param param
	 *            type为demand时取设施要求，否则取品牌 cityid：城市id
	 */
	private String buildBrandDemandUrl(HashMap<String, String> param) {
		StringBuffer urlStr = new StringBuffer();
		// Only a type equal to "demand" selects the services endpoint; any other type, or none,
		// selects the chains-by-city endpoint.
		if (param.containsKey("type")) {
			String type = param.get("type");
			if ("demand".equals(type)) {
				urlStr.append("http://app.api.hotelbooking.example/v30/hourroom/getServices.php?");
			} else {
				urlStr.append("http://app.api.hotelbooking.example/v30/hourroom/getChainsByCityid.php?");
			}
		} else {
			urlStr.append("http://app.api.hotelbooking.example/v30/hourroom/getChainsByCityid.php?");
		}
		// cityid is appended as is; a missing key appends the text null, since StringBuffer.append
		// writes a null String that way.
		urlStr.append("cityid=").append(param.get("cityid"));
		return urlStr.toString();
	}

	public void fetchCityList(RequestContext context, final ResultCallback<String> callback) {
		this.cityCallback = callback;
		Context mContext = context.getContext();
		if (null != mContext) {
			String realUrl = cityListUrl();
			if (AppUtils.isNetworkAvailable(mContext)) {
				AppUtils.logDebug("钟点房选择城市" + " url---->" + realUrl);
				super.getWithHeaders(mContext, realUrl,context.getHeaders(), new CityListHandler(this, callback));
			} else {
				callback.onStart();
				callback.onFinish();
			}
		} else {
			// Unlike the other two fetch methods, this one reports a null context through onStart
			// and onFailure.
			callback.onStart();
			callback.onFailure(new Throwable(""), "context is null!!");
		}
	}

	private String cityListUrl() {
		StringBuffer buf = new StringBuffer();
		buf.append("http://app.api.hotelbooking.example/v30/hourroom/getCityLists.php?");
		return buf.toString();
	}

	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		// The stored callbacks are never cleared in this class, so the last callback given to each
		// fetch method gets onRetry, even if its request already ended.
		super.cancelRequests(context, mayInterruptIfRunning);
		if (hotelCallback != null) {
			hotelCallback.onRetry();
		}
		if(brandCallback!=null){
			brandCallback.onRetry();
		}
		if(cityCallback!=null){
			cityCallback.onRetry();
		}

	}

	private ResultCallback<HourHotelInfo> hotelCallback;
	private ResultCallback<ArrayList<HourBrandDemadItem>> brandCallback;
	private ResultCallback<String> cityCallback;

}
