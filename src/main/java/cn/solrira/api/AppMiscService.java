/*
 * Builds the version-check and launch-image URLs and sends each as a GET with the caller's
 * headers, passing the reply to CheckUpdateHandler or OpenImageHandler. Each request method first
 * stores its callback in a field, then reads the context, extras and headers from the
 * RequestContext. cancelRequests later uses those stored callbacks. Both URLs end with a code
 * value: AppUtils.md5 over an os string joined with LocationDefaults.cityName.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.CheckUpdateRestule;
import cn.solrira.bean.OpenImagResult;
import cn.solrira.callback.ResultCallback;
import cn.galletra.util.LocationDefaults;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 检测升级service(版本升级，开机启动页图片)
 * 
 */
public class AppMiscService extends HttpRequester{

	/**
	 * Last callback passed to checkUpdate, kept for cancelRequests and replaced on each call.
	 */
	private ResultCallback<CheckUpdateRestule> checkUpdateCallback;

	private ResultCallback<OpenImagResult> openImageCallback;

	/**
	 * Cancels the base class's requests for this context, then calls onRetry on each stored
	 * callback. The fields are not cleared, so a later cancel notifies them again.
	 */
	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		super.cancelRequests(context, mayInterruptIfRunning);
		if(checkUpdateCallback != null){
			checkUpdateCallback.onRetry();
		}
		if(openImageCallback != null){
			openImageCallback.onRetry();
		}
	}

	/**
	 * 检测升级
	 */
	public void checkUpdate(RequestContext ctx, ResultCallback<CheckUpdateRestule> callback){
		final ResultCallback<CheckUpdateRestule> resultCallback = callback;
		// Stored before the context check, so a call that returns early still leaves this callback
		// for cancelRequests.
		this.checkUpdateCallback = resultCallback;

		Context context = ctx.getContext();
		if(context == null)
			return;

		String host = "http://app.api.hotelbooking.example/v30/misc/appCheckUpdate.php?";
		HashMap<String, String> params = ctx.getExtras();

		String url = buildCheckUpdateUrl(params, host);
		// With no network the request is skipped and the callback receives nothing.
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到升级检测信息---->"+url);
			super.getWithHeaders(context, url, ctx.getHeaders(), new CheckUpdateHandler(this, resultCallback));
		}
	}


	/**
	 * 开机启动图片
	 */
	public void openImage(RequestContext ctx, ResultCallback<OpenImagResult> callback){
		final ResultCallback<OpenImagResult> resultCallback = callback;
		this.openImageCallback = resultCallback;

		Context context = ctx.getContext();
		if(context == null)
			return;

		String host = "http://app.api.hotelbooking.example/v30/misc/appOpenimg.php?";
		HashMap<String, String> params = ctx.getExtras();

		String url = buildOpenImageUrl(params, host);
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到开机启动图片信息---->"+url);
			super.getWithHeaders(context, url, ctx.getHeaders(), new OpenImageHandler(this, resultCallback));
		}
	}

	public String buildCheckUpdateUrl(HashMap<String, String> params, String url){
		StringBuffer sb = new StringBuffer(url);
		String os = "";
		String os_name = "";
		if(params != null){
			Iterator<String> iterator = params.keySet().iterator();
			while(iterator.hasNext()){
				String key = iterator.next();
				String value = params.get(key);
				// Only the os and os_name extras are read, and other keys are ignored. A missing
				// key leaves an empty string.
				if(key.equals("os")){
					os = value;
				}
				if(key.equals("os_name")){
					os_name = value;
				}
			}
		}

		// The os parameter is always sent as android; the os extra only feeds the hash. For extras
		// {os=a, os_name=b} the tail is os=android&os_name=b&code= plus the md5 of a joined with
		// the city name.
		sb.append("os=android");
		sb.append("&");
		sb.append("os_name=" + os_name);
		sb.append("&");
		String md5 = AppUtils.md5(os+LocationDefaults.cityName);
		sb.append("code=" + md5);

		return sb.toString();
	}

	public String buildOpenImageUrl(HashMap<String, String> params, String url){
		StringBuffer sb = new StringBuffer(url);
		String is_online = "";
		if(params != null){
			Iterator<String> iterator = params.keySet().iterator();
			while(iterator.hasNext()){
				String key = iterator.next();
				String value = params.get(key);
				if(key.equals("is_online")){
					is_online = value;
				}
			}
		}

		sb.append("is_online=" + is_online);
		sb.append("&");
		// Here the hash always starts from the literal android, not from an extra.
		String os ="android";
		String md5 = AppUtils.md5(os+LocationDefaults.cityName);
		sb.append("code=" + md5);

		return sb.toString();
	}
}
