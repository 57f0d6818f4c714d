/*
 * Sends the check made before the group-buy order page opens and hands the reply to
 * BeforeOrderHandler. It builds a signed GET url from the request extras and keeps the callback so
 * that cancelling requests can tell it to retry.
 */
package cn.solrira.api;

import android.content.Context;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.TuanbeforeOrderInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * 跳下订单页联网核对信息
 */
public class BeforeOrderService extends HttpRequester{
	/**
	 * Each loadBeforeOrder call overwrites this, so cancelRequests reaches the callback of the
	 * latest load.
	 */
	private ResultCallback<TuanbeforeOrderInfo> callback;
	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		super.cancelRequests(context, mayInterruptIfRunning);
		if(callback != null)
			callback.onRetry();
	}
	
	public void loadBeforeOrder(RequestContext requestContext,ResultCallback<TuanbeforeOrderInfo> resultCallback){
		this.callback = resultCallback;
		Context context = requestContext.getContext();
		// With no context nothing is sent and the callback hears nothing.
		if(context == null )
			return ;
		String url = buildBeforeOrderUrl(requestContext.getExtras());
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("跳下单页联网核对信息------>"+url);
			super.getWithHeaders(context, url, requestContext.getHeaders(), new BeforeOrderHandler(this, resultCallback));
		}else{
			// When offline no request is made; the callback sees onStart followed directly by
			// onFinish.
			resultCallback.onStart();
			resultCallback.onFinish();
		}
	}
	/**
	 * 组装下单前核对信息url，code为签名
	 */
	private String buildBeforeOrderUrl(HashMap<String, String> paramsReplace){
		String url = "http://api.booking-app.example/v30/tuan/beforeOrder.php?";
		String hotelid = "";
		String product_id = "";
		String userid = "";
		String key = "";
		// A missing extra stays an empty string, so all five parameters always appear in the url.
		if(paramsReplace.containsKey("product_id")){
			product_id = paramsReplace.get("product_id");
		}
		if(paramsReplace.containsKey("hotelid")){
			hotelid = paramsReplace.get("hotelid");
		}
		if(paramsReplace.containsKey("userid")){
			userid = paramsReplace.get("userid");
		}
		if(paramsReplace.containsKey("key")){
			key = paramsReplace.get("key");
		}
		url += "hotelid="+hotelid;
		url += "&product_id="+product_id;
		// The code signs product_id joined with the city name; for example, product_id "12" gives
		// md5 of "12" followed by the city name.
		url += "&code="+AppUtils.md5(product_id+LocationDefaults.cityName);
		url += "&userid="+userid;
		url += "&key="+key;
		return url;
	}
	
}
