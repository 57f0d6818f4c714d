/*
 * Issues the member-account HTTP calls: account summary, cash-flow list, one cash-flow detail, a
 * withdrawal SMS code and the withdrawal submission. Each request method stores its callback in a
 * field and gets an Android Context from the RequestContext. It builds a URL from the context's
 * extras and, when the network is up, passes it with the context's headers and a response handler
 * to the inherited HttpRequester methods. The GET calls use buildUrl. submitWithdraw puts userid
 * and key in a URL from buildSignedUrl and the other whitelisted fields in a POST body from
 * buildWithdrawParams.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.MyAccount;
import cn.solrira.bean.ReturnCashFlowBean;
import cn.solrira.bean.ReturnMoneyDetaInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class AccountApi extends HttpRequester {
	
	//个人账户信息
	ResultCallback<MyAccount> accountCallback;
	/**
	 * Each callback field holds the callback from the most recent call of its kind; a later call
	 * replaces it.
	 */
	ResultCallback<ReturnCashFlowBean> cashFlowCallback;
	ResultCallback<ReturnMoneyDetaInfo> moneyDetailCallback;
	/**
	 * Shared by sendWithdrawCode and submitWithdraw, so whichever of the two ran last owns it.
	 */
	ResultCallback<String> withdrawCallback;
	
	@Override
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		// After the superclass cancels, only accountCallback is notified, through onRetry; the
		// cash-flow, detail and withdraw callbacks get nothing here.
		super.cancelRequests(context, mayInterruptIfRunning);
		if (accountCallback != null) {
			accountCallback.onRetry();
		}
	}

	/**
	 * With no Context from the RequestContext the method returns without touching the callback.
	 * Offline, the callback gets an onStatus message saying the network cannot connect and asking
	 * the user to check the network settings.
	 */
	public void getAccountInfo(RequestContext context, ResultCallback<MyAccount> callback) {
		accountCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildUrl(context.getExtras(), "http://app.api.hotelsite.example/v30/member/getUserToplist.php?");
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("得到账户信息---->" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new AccountInfoHandler(this));
			}
				else {
				accountCallback.onStatus("当前网络无法连接，请检查网络设置！");
			}
		}
	}

	/**
	 * Same flow as getAccountInfo against the money-flow endpoint; offline, cashFlowCallback gets
	 * the same network message.
	 */
	public void getCashFlow(RequestContext context, ResultCallback<ReturnCashFlowBean> callback){
		cashFlowCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildUrl(context.getExtras(), "http://app.api.hotelsite.example/v30/member/getUserMoneyFlow.php?");
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("得到账户明细---->" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new AccountDetailHandler(this));
			}
			else {
				cashFlowCallback.onStatus("当前网络无法连接，请检查网络设置！");
			}
		}
	}
	
	/**
	 * Same GET flow for a single money-flow entry, handled by AccountDetailHandler2.
	 */
	public void getMoneyFlowDetail(RequestContext context, ResultCallback<ReturnMoneyDetaInfo> callback){
		this.moneyDetailCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildUrl(context.getExtras(), "http://app.api.hotelsite.example/v30/member/getUserMoneyFlowDetail.php?");
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("得到账户明细详情---->" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new AccountDetailHandler2(this));
			}
		}
		
	}
	
	public void sendWithdrawCode(RequestContext context, ResultCallback<String> callback){
		this.withdrawCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			String url = buildUrl(context.getExtras(), "http://app.api.hotelsite.example/v30/member/sendTixianCode.php?");
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("得到提现验证码---->" + url);
				super.getWithHeaders(appContext, url, context.getHeaders(), new WithdrawCodeHandler(this));
			}
		}
	}
	
	/**
	 * Posts the withdrawal. Unlike the GET methods, the callback is also handed straight to
	 * WithdrawSubmitHandler. Offline, the callback gets onStart followed at once by onFinish, with
	 * no status text.
	 */
	public void submitWithdraw(RequestContext context, ResultCallback<String> callback){
		this.withdrawCallback = callback;
		Context appContext = context.getContext();
		if (appContext != null) {
			HashMap<String, String> extras = context.getExtras();
			// Only userid and key travel in the URL; every other form field goes in the body.
			String url = buildSignedUrl(extras, "http://app.api.hotelsite.example/v30/member/userDoFanxian.php?");
			RequestParams requestParams = buildWithdrawParams(extras);
			if (AppUtils.isNetworkAvailable(appContext)) {
				AppUtils.logDebug("提现提交----->" + url + requestParams);
				super.postWithParams(appContext, url, requestParams, new WithdrawSubmitHandler(this, callback));
			}else {
				callback.onStart();
				callback.onFinish();
			}
		}
	}
	
	/**
	 * 签名
	 * @param params 参数
	 * @param urlString url
	 * @return 带签名的url
	 */
	public String buildSignedUrl(HashMap<String, String> params, String urlString) {
		// Of all the extras, only userid and key are kept; a missing one becomes an empty string.
		// The output order is fixed and ends with a trailing '&'. Example: userid=7, key=ab gives
		// base + "userid=7&key=ab&code=" + md5("7" + LocationDefaults.cityName) + "&os=android&".
		StringBuffer url = new StringBuffer(urlString);
		String userId = "";
		String key = "";
		if (params != null) {
			java.util.Set<String> keys = params.keySet();
			String value = null;
			for (String k : keys) {
				value = params.get(k);
				if (k.equals("userid")) {
					userId = value;
				}else if(k.equals("key")){
					key = value;
				}
			}
		}
		url.append("userid=" + userId);
		url.append("&");
		url.append("key=" + key);
		url.append("&");
		url.append("code=" + AppUtils.md5(userId + LocationDefaults.cityName));
		url.append("&");
		url.append("os=android");
		url.append("&");
		return url.toString();
	}
	
	/**
	 * Appends every extra verbatim as k=value& in HashMap iteration order, then os=android and a
	 * code of md5(userid + LocationDefaults.cityName). Example: {userid=7, page=2} gives base +
	 * "userid=7&page=2&os=android&code=" + md5("7" + cityName), with the two pairs in either
	 * order. A null map leaves only the os and code parts, and the code then hashes cityName
	 * alone.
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
		url.append("os=android");
		url.append("&");
		url.append("code=" + AppUtils.md5(userId + LocationDefaults.cityName));
		return url.toString();
	}

	/**
	 * Copies only twelve named fields into the POST body, and only those whose value
	 * AppUtils.hasText accepts, so absent or blank entries are left out rather than sent empty.
	 * params must be non-null, because containsKey is called on it directly.
	 */
	private RequestParams buildWithdrawParams(HashMap<String, String> params){
		RequestParams requestParams = new RequestParams();
		if (params.containsKey("form_md")) {
			String value = params.get("form_md");
			if (AppUtils.hasText(value)) {
				requestParams.put("form_md", value);
			}
		}
		if (params.containsKey("sms_code")) {
			String value = params.get("sms_code");
			if (AppUtils.hasText(value)) {
				requestParams.put("sms_code", value);
			}
		}
		if (params.containsKey("orderid")) {
			String value = params.get("orderid");
			if (AppUtils.hasText(value)) {
				requestParams.put("orderid", value);
			}
		}
		if (params.containsKey("money")) {
			String value = params.get("money");
			if (AppUtils.hasText(value)) {
				requestParams.put("money", value);
			}
		}
		if (params.containsKey("bankName")) {
			String value = params.get("bankName");
			if (AppUtils.hasText(value)) {
				requestParams.put("bankName", value);
			}
		}
		if (params.containsKey("cityid")) {
			String value = params.get("cityid");
			if (AppUtils.hasText(value)) {
				requestParams.put("cityid", value);
			}
		}
		if (params.containsKey("kaihuhang")) {
			String value = params.get("kaihuhang");
			if (AppUtils.hasText(value)) {
				requestParams.put("kaihuhang", value);
			}
		}
		if (params.containsKey("holderName")) {
			String value = params.get("holderName");
			if (AppUtils.hasText(value)) {
				requestParams.put("holderName", value);
			}
		}
		if (params.containsKey("provinceid")) {
			String value = params.get("provinceid");
			if (AppUtils.hasText(value)) {
				requestParams.put("provinceid", value);
			}
		}
		if (params.containsKey("cardId")) {
			String value = params.get("cardId");
			if (AppUtils.hasText(value)) {
				requestParams.put("cardId", value);
			}
		}
		if (params.containsKey("contact")) {
			String value = params.get("contact");
			if (AppUtils.hasText(value)) {
				requestParams.put("contact", value);
			}
		}
		if (params.containsKey("identityCardId")) {
			String value = params.get("identityCardId");
			if (AppUtils.hasText(value)) {
				requestParams.put("identityCardId", value);
			}
		}
		return requestParams;
	}
}
