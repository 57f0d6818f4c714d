/*
 * Issues the group-buy requests: search, city list, order list, order detail, order hiding,
 * refundable coupons, refund and help. Each GET method builds its url from the request extras with
 * buildUrl and passes an endpoint-specific handler that reports to the caller's ResultCallback.
 * refundCoupon instead posts form parameters to a url from buildRefundUrl. Without a network
 * connection every method skips the request and calls onStart then onFinish.
 */
package cn.solrira.api;

import android.content.Context;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.RefunditemBean;
import cn.solrira.bean.TuangHple;
import cn.solrira.bean.TuangInfo;
import cn.solrira.bean.TuangOrderInfo;
import cn.solrira.bean.TuangOrderResult;
import cn.solrira.bean.TuangouRefunBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 团购相关请求
 */
public class TuangService extends HttpRequester{

	 /**
	  * Only refundCoupon writes this, so cancelRequests calls onRetry only on the latest refund
	  * callback and does nothing before any refund was requested.
	  */
	 ResultCallback<RefunditemBean> callback;
	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		// The retry notice comes after cancellation, so the callback hears it once the pending
		// requests are cancelled.
		super.cancelRequests(context, mayInterruptIfRunning);
		if(callback != null)
			callback.onRetry();
	}
	
	/**
	 * 得到团购
	 */
	public void getTuanList(RequestContext requestContext,ResultCallback<TuangInfo> resultCallback){
		Context context = requestContext.getContext();
		// A null context ends the call silently; the callback receives nothing.
		if(context == null )
			return ;
		String url = buildUrl(requestContext.getExtras(),"http://api.booking-app.example/v30/tuan/search.php?");
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到团购---->"+url);			
			System.out.println("得到团购---->"+url);
			super.getWithHeaders(context, url, requestContext.getHeaders(), new TuangSearchHandler(this,resultCallback));
		}else{
			// When offline no request is sent, and the callback gets onStart and onFinish back to
			// back.
			resultCallback.onStart();
			resultCallback.onFinish();
		}
	}
	/**
	 * 得到团购城市列表
	 */
	public void getCityList(RequestContext requestContext,ResultCallback<String> resultCallback){
		Context context = requestContext.getContext();
		if(context == null )
			return ;
		// The result reaches the callback as a raw JSON String, because CityListHandler3 does not
		// parse the list.
		String url = buildUrl(requestContext.getExtras(),"http://api.booking-app.example/v30/tuan/getCityLists.php?");
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到团购城市列表---->"+url);
			super.getWithHeaders(context, url, requestContext.getHeaders(), new CityListHandler3(this,resultCallback));
		}else{
			resultCallback.onStart();
			resultCallback.onFinish();
		}
	}
	/**
	 * 得到团购订单列表
	 */
	public void getTuanOrderList(RequestContext requestContext,ResultCallback<TuangOrderResult> resultCallback){
		Context context = requestContext.getContext();
		if(context == null )
			return ;
		String url = buildUrl(requestContext.getExtras(),"http://api.booking-app.example/v30/tuan/getOrderList.php?");
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到团购订单列表---->"+url);
			super.getWithHeaders(context, url, requestContext.getHeaders(), new TuangOrderListHandler(this,resultCallback));
		}else{
			resultCallback.onStart();
			resultCallback.onFinish();
		}
	}
	/**
	 * 得到团购订单详情
	 */
	public void getTuanOrderDetail(RequestContext requestContext,ResultCallback<TuangOrderInfo> resultCallback){
		Context context = requestContext.getContext();
		if(context == null )
			return ;
		String url = buildUrl(requestContext.getExtras(),"http://api.booking-app.example/v30/tuan/getOrderinfo.php?");
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到团购订单详情---->"+url);
			super.getWithHeaders(context, url, requestContext.getHeaders(), new TuangOrderDetailHandler(this,resultCallback));
		}else{
			resultCallback.onStart();
			resultCallback.onFinish();
		}
	}
	/**
	 * 团购订单隐藏
	 */
	public void hideOrder(RequestContext requestContext,ResultCallback<String> resultCallback){
		Context context = requestContext.getContext();
		if(context == null )
			return ;
		String url = buildUrl(requestContext.getExtras(),"http://api.booking-app.example/v30/tuan/hideOrder.php?");
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到团购订单隐藏---->"+url);
			super.getWithHeaders(context, url, requestContext.getHeaders(), new HideOrderHandler(this,resultCallback));
		}else{
			resultCallback.onStart();
			resultCallback.onFinish();
		}
	}
	/**
	 * 得到可退团购劵
	 */
	public void getRefundableCoupons(RequestContext requestContext,ResultCallback<TuangouRefunBean> resultCallback){
		Context context = requestContext.getContext();
		if(context == null )
			return;
		String url = buildUrl(requestContext.getExtras(),"http://api.booking-app.example/v30/tuan/getCouponsByOrderId.php?");
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到可退团购劵--->"+url);
			super.getWithHeaders(context, url, requestContext.getHeaders(), new RefundableTuangouHandler(this,resultCallback));
		}else{
			resultCallback.onStart();
			resultCallback.onFinish();
		}
	}
	/**
	 * 退款
	 */
	public void refundCoupon(RequestContext requestContext,ResultCallback<RefunditemBean> resultCallback){
		// This is stored before any check, so cancelRequests can reach it even when this call
		// returns early.
		this.callback = resultCallback;
		Context context = requestContext.getContext();
		// Unlike the GET methods, a missing context is reported: onStart, then onFailure with an
		// empty Throwable and a fixed message.
		if(context == null ){
			callback.onStart();
			callback.onFailure(new Throwable(""), "context is null!!");
			return;
		}
		HashMap<String, String> paramsReplace = requestContext.getExtras();
		// Identity and signature go in the url query, while ids and reason travel as POST
		// parameters.
		String url = buildRefundUrl(paramsReplace,
				"http://api.booking-app.example/v30/tuan/refundCoupon.php?");

		RequestParams params = buildRefundParams(paramsReplace);
		if(params != null){		
			if(AppUtils.isNetworkAvailable(context)){
				AppUtils.logDebug("退款url ---->"+url+params);
				// RefundHandler is given only this service, not the callback.
				super.postWithParams(context, url, params, new RefundHandler(this));
			}else{
				callback.onStart();
				callback.onFinish();
			}
		}else{
			callback.onStart();
			callback.onMessage("退款 param is null!");
		}
		
	}
	
	/**
	 * 得到团购帮助
	 */
	public void getTuanHelp(RequestContext requestContext,ResultCallback<TuangHple> resultCallback){
		Context context = requestContext.getContext();
		if(context == null )
			return ;
		String url = buildUrl(requestContext.getExtras(),"http://api.booking-app.example/v30/tuan/getHelp.php?");
		if(AppUtils.isNetworkAvailable(context)){
			AppUtils.logDebug("得到团购帮助---->"+url);
			super.getWithHeaders(context, url, requestContext.getHeaders(), new TuangouHelpHandler(this,resultCallback));
		}else{
			resultCallback.onStart();
			resultCallback.onFinish();
		}
	}
	
	/**
	 * 把参数拼到url后面，最后加上签名code
	 */
	public String buildUrl(HashMap<String, String> paramsReplace,String path) {
		// Each extra is appended as key=value& in the HashMap's iteration order, which is
		// unspecified, and the code comes last. For example, extras {page=1} give path +
		// "page=1&code=" + md5(cityName), and a null map yields path + "code=" + md5(cityName).
		StringBuffer url = new StringBuffer( path);
		if (paramsReplace != null) {
			for (String key : paramsReplace.keySet()) {
				url.append(key+"="+paramsReplace.get(key));			
				url.append("&");
			}
		}
		// The signature depends only on the city name, not on any parameter.
		url.append("code="+AppUtils.md5(LocationDefaults.cityName));

		return url.toString();
	}
	/**
	 * 组装退款url
	 */
	public String buildRefundUrl(HashMap<String, String> paramsReplace,String path){
		StringBuffer url = new StringBuffer( path);
		String userid = "";
		String key = "";
		String ocode = "";
		String id = "";
		// Only userid, key, ocode and id are read; other extras are ignored, and a missing one is
		// sent as an empty value.
		if (paramsReplace != null) {
			for (String key1 : paramsReplace.keySet()) {
				String value = paramsReplace.get(key1);
				if(key1.equals("userid")){
					userid = value;
				}else if(key1.equals("ocode"))
					ocode = value;
				else if(key1.equals("id"))
					id = value;
				else if(key1.equals("key"))
					key = value;
				
			}
		}
		// The parameter order is fixed, and the url ends with a trailing &. The code is md5 of
		// userid followed by the city name, so userid "5" signs "5" plus the city name.
		url.append("userid="+userid).append("&")
		.append("key="+key).append("&")
		.append("ocode="+ocode).append("&")
		.append("id="+id).append("&")
		.append("code="+AppUtils.md5(userid+LocationDefaults.cityName)).append("&")
		.append("os="+"android").append("&");
		
		return url.toString();
	}
	
	/**
	 * Builds the POST body from ids and reason, each added only when AppUtils.hasText accepts it.
	 * The result is never null, so extras without usable values yield empty params.
	 */
	private RequestParams buildRefundParams(HashMap<String, String> paramsReplace) {
		RequestParams params = new RequestParams();
		
				if(paramsReplace.containsKey("ids")){
					String ids = paramsReplace.get("ids");
					if(AppUtils.hasText(ids))
					params.put("ids", ids);
				}
				if(paramsReplace.containsKey("reason")){
					String reason = paramsReplace.get("reason");
					if(AppUtils.hasText(reason))
					params.put("reason", reason);
				}

		return params;
	}
	
}
