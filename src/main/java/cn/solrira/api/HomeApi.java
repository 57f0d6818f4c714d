/*
 * Issues the home screen's GET requests for destinations, the activity banner and the home
 * buttons. Each fetch reads the Context from the RequestContext and builds a URL whose code
 * parameter is an MD5 computed from the current city name. It then hands the response to a
 * dedicated handler that reports through the given callback. Without a Context nothing happens.
 * Without network the callback gets onStart then onFinish, and no request is sent.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.HomeAddresResule;
import cn.solrira.bean.HomeButtonBean;
import cn.solrira.bean.HomeResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.HashMap;
import java.util.Iterator;

public class HomeApi extends HttpRequester {

	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		super.cancelRequests(context, mayInterruptIfRunning);
	}

	/**
	 * 得到目的地
	 */
	public void fetchDestinations(RequestContext requestContext, ResultCallback<HomeAddresResule> callback) {
		// A null Context returns silently: no callback method is invoked, unlike in HotelApi.
		android.content.Context context = requestContext.getContext();
		if(null != context) {
			// The extras do not appear in this URL. It is the base address followed only by
			// code=md5(cityName).
			String url = buildDestinationUrl(requestContext.getExtras(), "http://app.api.hotelbooking.example/v30/topic/getDestinationList2.php?");
			if(AppUtils.isNetworkAvailable(context)) {
				AppUtils.logDebug("得到目的地---->" + url);
				super.getWithHeaders(context , url, requestContext.getHeaders(), new DestinationListHandler(this, callback));
			} else {
				callback.onStart();
				callback.onFinish();
			}
		}
	}
	/**
	 * 得到活动图片
	 */
	public void fetchActivityBanner(RequestContext requestContext, ResultCallback<HomeResult> callback) {
		android.content.Context context = requestContext.getContext();
		if(null != context) {
			// Every extras entry goes into the query. The code is hashed over "android" plus the
			// city name, whereas the destination code uses the city name alone.
			String url = buildActivityUrl(requestContext.getExtras(), "http://app.api.hotelbooking.example/v30/misc/appActivity.php?");
			if(AppUtils.isNetworkAvailable(context)) {
				AppUtils.logDebug("得到活动图片---->" + url);
				super.getWithHeaders(context , url, requestContext.getHeaders(), new ActivityBannerHandler(this, callback));
			} else {
				callback.onStart();
				callback.onFinish();
			}
		}
	}
	
	
	private String buildDestinationUrl(HashMap<String, String> hashMap,
			String url) {
		StringBuffer urlBuilder = new StringBuffer(url);
		String param = "";
		if(null != hashMap) {
			 Iterator iterator = hashMap.keySet().iterator();
	            while (iterator.hasNext()) {
	                String key = (String) iterator.next();
	                param = hashMap.get(key);
                	if(param.equals("android")) {
                		
                	}
	            }
		}
		urlBuilder.append("code=" + AppUtils.md5(LocationDefaults.cityName));
		return  urlBuilder.toString();
	}
	
	private String buildActivityUrl(HashMap<String, String> hashMap,
			String url) {
		StringBuffer urlBuilder = new StringBuffer(url);
		String param = "";
		if(null != hashMap) {
			 Iterator iterator = hashMap.keySet().iterator();
	            while (iterator.hasNext()) {
	                String key = (String) iterator.next();
	                param = hashMap.get(key);
	                if(key.equals("cityid")) {
	                }
	                // Entries follow HashMap iteration order and each ends in &, so the code
	                // parameter closes the query. For {cityid=3} the result is base +
	                // cityid=3&code=md5("android"+cityName).
	                urlBuilder.append(key + "=" + param);
	                urlBuilder.append("&");
	            }
		}
		urlBuilder.append("code=" + AppUtils.md5("android" + LocationDefaults.cityName));
		return  urlBuilder.toString();
	}

	/**
	 * 首页按钮接口
	 * @param requestContext
	 * @param callback
	 */
	public void fetchHomeButtons(RequestContext requestContext, ResultCallback<HomeButtonBean> callback) {
		android.content.Context context = requestContext.getContext();
		if(null != context) {
			// getExtras must be non-null here, since the URL builder reads is_online from it
			// without a check.
			String url = buildHomeButtonUrl(requestContext.getExtras());
			if(AppUtils.isNetworkAvailable(context)) {
				AppUtils.logDebug("首页按钮---->" + url);
				super.getWithHeaders(context , url, requestContext.getHeaders(), new HomeButtonHandler(this, callback));
			} else {
				callback.onStart();
				callback.onFinish();
			}
		}
	}

	private String buildHomeButtonUrl(HashMap<String, String> requestContext) {
		String url = "http://app.api.hotelbooking.example/v30/holiday/appTravelActivity.php?";
		// A missing is_online key yields null, which string concatenation writes into the URL as
		// the text null.
		String isonline =  requestContext.get("is_online");
		url += "is_online=" + isonline + "&code=" + AppUtils.md5("android" + LocationDefaults.cityName);
		return url;
	}
}
