/*
 * Requests destination-strategy data for a city through two separate calls. The check returns the
 * raw BournStrategyBean, and the fetch returns the DestinationStrategyInfo payload. Each call
 * stores its callback and builds a fixed GET URL from the cityid extra. When online, it passes
 * that URL with the context's headers and a parsing handler to the inherited getWithHeaders.
 * Offline, the callback only sees onStart then onFinish, and with no Context nothing is called.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.BournStrategyBean;
import cn.solrira.bean.DestinationStrategyInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.HashMap;

public class DestinationStrategyApi extends HttpRequester {
	
	private ResultCallback<BournStrategyBean> bournStrategyCallback;
	private ResultCallback<DestinationStrategyInfo> destinationStrategyCallback;

	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		// Cancels through the superclass, then sends onRetry to whichever of the two stored
		// callbacks has been set.
		super.cancelRequests(context, mayInterruptIfRunning);
		if (bournStrategyCallback != null) {
			bournStrategyCallback.onRetry();
		}
		if(destinationStrategyCallback != null){
			destinationStrategyCallback.onRetry();
		}
	}
	
	/**
	 * 检查目的地攻略
	 * @param context 参数
	 * @param callback 回调
	 */
	public void checkDestinationStrategy(RequestContext context, ResultCallback<BournStrategyBean> callback){
		this.bournStrategyCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildCheckUrl(context.getExtras());
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("检查目的地攻略---->" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new CheckDestinationHandler(this, callback));
			}else {
				callback.onStart();
				callback.onFinish();
			}
		}
	}
	
	/**
	 * Unlike the account URLs, the code hashes LocationDefaults.cityName alone, with no user id.
	 * extras must be non-null, and a missing cityid is appended by StringBuilder as the text
	 * "null". Example: cityid=21 gives base + "cityid=21&code=" + md5(cityName).
	 */
	private String buildCheckUrl(HashMap<String, String> extras) {
		StringBuilder url = new StringBuilder("http://app.api.hotelsite.example/v30/topic/checkDestination.php?");
		url.append("cityid=");
		url.append(extras.get("cityid"));
		url.append("&");
		url.append("code=");
		url.append(AppUtils.md5(LocationDefaults.cityName));
		return url.toString();
	}

	/**
	 * 目的地攻略
	 * @param context 参数
	 * @param callback 回调
	 */
	public void getDestinationStrategy(RequestContext context, ResultCallback<DestinationStrategyInfo> callback) {
		this.destinationStrategyCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildDestinationUrl(context.getExtras());
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("目的地攻略---->" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new DestinationStrategyHandler(this, callback));
			}else {
				callback.onStart();
				callback.onFinish();
			}
		}
		
	}

	/**
	 * Same layout as buildCheckUrl, against the getDestination endpoint.
	 */
	private String buildDestinationUrl(HashMap<String, String> extras) {
		StringBuilder url = new StringBuilder("http://app.api.hotelsite.example/v30/topic/getDestination.php?");
		url.append("cityid=");
		url.append(extras.get("cityid"));
		url.append("&");
		url.append("code=");
		url.append(AppUtils.md5(LocationDefaults.cityName));
		return url.toString();
	}
}
