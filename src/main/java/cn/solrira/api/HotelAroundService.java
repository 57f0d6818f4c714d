/*
 * Requests places around a hotel. getAroundService stores the callback, builds a URL from the
 * request extras and sends a GET with the request's headers, passing the reply to
 * AroundServiceHandler.
 */
package cn.solrira.api;

import android.content.Context;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.AroundServiceItem;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看酒店周边
 *
 */
public class HotelAroundService extends HttpRequester{

	private ResultCallback<ArrayList<AroundServiceItem>> callback;

	/**
	 * After the base cancel, the stored callback gets onRetry if getAroundService has been called.
	 */
	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		super.cancelRequests(context, mayInterruptIfRunning);
		if(callback != null){
			callback.onRetry();
		}
	}

	public void getAroundService(RequestContext reqCtx, ResultCallback<ArrayList<AroundServiceItem>> callback){
		this.callback = callback;
		Context context = reqCtx.getContext();
		if(context != null){
			String url = buildAroundUrl(reqCtx.getExtras());
			if(AppUtils.isNetworkAvailable(context)){
				AppUtils.logDebug("酒店周边---->"+url);
				super.getWithHeaders(context, url, reqCtx.getHeaders(), new AroundServiceHandler(this, callback));
			}else{
				callback.onStart();
				callback.onFinish();
			}
		}
	}

	/**
	 * 生成url
	 */
	private String buildAroundUrl(HashMap<String, String> params){
		// params must not be null. Keys are appended in the fixed order key, lat, lng, each with a
		// trailing &, and values are not encoded. For {lat=31.2, lng=121.5} the tail is
		// lat=31.2&lng=121.5&os=android&code= plus the md5 of 31.2 joined with the city name.
		String serverUrl = "http://app.api.hotelbooking.example/v30/hotel/getHotelMaparound.php?";
		StringBuffer sb = new StringBuffer(serverUrl);

		String lat = "";
		if(params.containsKey("key")){
			sb.append("key="+params.get("key"));
			sb.append("&");
		}
		if(params.containsKey("lat")){
			lat = params.get("lat");
			sb.append("lat="+lat);
			sb.append("&");
		}
		if(params.containsKey("lng")){
			sb.append("lng="+params.get("lng"));
			sb.append("&");
		}

		sb.append("os=android");
		sb.append("&");
		String md5 = AppUtils.md5(lat+LocationDefaults.cityName);
		sb.append("code=" + md5);

		return sb.toString();
	}
}
