/*
 * Sends member-centre requests: fetching profile and mobile-token data, updating the profile,
 * posting feedback and fetching the recommended app list. Each public request method reads the
 * context, extras and headers from a RequestContext, builds a URL with one of the build*Url
 * helpers and hands a handler from this package to HttpRequester's GET or POST. The profile, token
 * and update methods store their callback in a package-visible field that their handler reads back
 * when the reply arrives, so a newer call of the same kind replaces the callback an earlier
 * pending reply reports to. Feedback and app list pass the callback straight to their handler
 * instead.
 */
package cn.solrira.api;

import android.content.Context;
import android.net.Uri;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.bean.MyPassword;
import cn.solrira.bean.MyPerson;
import cn.solrira.bean.SpecialResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 个人中心相关
 */
public class UserApi extends HttpRequester {

	/**
	 * Read by UpdateInfoHandler; personCallback is read by PersonInfoHandler and passwordCallback
	 * by MobileTokenHandler. Each field is overwritten by the next call of its request method.
	 */
	ResultCallback<String> modifyCallback;

	ResultCallback<MyPerson> personCallback;

	ResultCallback<MyPassword> passwordCallback;

	@Override
	public void cancelRequests(Context context, boolean b) {
		// After HttpRequester cancels, only personCallback and modifyCallback get onRetry;
		// passwordCallback is not notified.
		super.cancelRequests(context, b);
		if (personCallback != null)
			this.personCallback.onRetry();
		if (modifyCallback != null)
			this.modifyCallback.onRetry();
	}

	/**
	 * 得到个人资料
	 */
	public void fetchPersonInfo(RequestContext requestContext,
			ResultCallback<MyPerson> callback) {

		personCallback = callback;
		Context context = requestContext.getContext();

		// With a null context nothing is sent and the callback is not called.
		if (context != null) {
			HashMap<String, String> params = requestContext.getExtras();
			// The URL carries every extra plus os=android and a code derived from the userid extra
			// and the city name; see buildSignedUrl.
			String myPersonInfoUrl = buildSignedUrl(params,
					"http://hotel-service.example/v30/member/userInfo.php?");
			if (AppUtils.isNetworkAvailable(context)) {
				AppUtils.logDebug("得到个人资料---->" + myPersonInfoUrl);
				super.getWithHeaders(context, myPersonInfoUrl,
						requestContext.getHeaders(), new PersonInfoHandler(this));
			} else {
				// Offline, only a status message is sent, unlike updatePersonInfo, which signals
				// onStart and then onFinish.
				personCallback.onStatus("当前网络无法连接,请检查网络设置!");
			}
		}

	}

	/**
	 * 得到个人资料手机密码
	 */
	public void fetchMobileToken(RequestContext requestContext,
			ResultCallback<MyPassword> callback) {

		passwordCallback = callback;
		Context context = requestContext.getContext();

		// Same steps as fetchPersonInfo, with MobileTokenHandler reading passwordCallback.
		if (context != null) {
			HashMap<String, String> params = requestContext.getExtras();
			String mobileTokenUrl = buildSignedUrl(params,
					"http://hotel-service.example/v30/member/mobileToken.php?");
			if (AppUtils.isNetworkAvailable(context)) {
				AppUtils.logDebug("得到手机密保---->" + mobileTokenUrl);
				super.getWithHeaders(context, mobileTokenUrl,
						requestContext.getHeaders(), new MobileTokenHandler(this));
			} else {
				passwordCallback.onStatus("当前网络无法连接,请检查网络设置!");
			}
		}
	}

	/**
	 * 修改用户信息
	 */
	public void updatePersonInfo(RequestContext requestContext,
			ResultCallback<String> callback) {
		modifyCallback = callback;
		Context context = requestContext.getContext();

		if (context != null) {
			HashMap<String,String> params = requestContext.getExtras();
			// This URL carries only userid, action and key from the extras; the profile fields go
			// into the POST body built next.
			String updateUserInfoUrl = buildUpdateUrl(params,
					"http://hotel-service.example/v30/member/userInfo.php?");
			// Only profile fields that are present and have text become form fields, so the server
			// receives just what the caller put in the extras.
			RequestParams param = buildProfileParams(params);
			if (param != null) {
				if (AppUtils.isNetworkAvailable(context)) {
					AppUtils.logDebug("修改个人信息 ---->" + updateUserInfoUrl + param);
					super.postWithParams(context, updateUserInfoUrl, param,
							new UpdateInfoHandler(this));
				} else {
					// Offline, the callback gets onStart then onFinish and no request is made.
					modifyCallback.onStart();
					modifyCallback.onFinish();
				}
			} else {
				modifyCallback.onStart();
				modifyCallback.onMessage("修改个人信息 param is null!");
			}
		} else {
			// A null context is reported as onStart followed by a failure with an empty Throwable
			// and an explanatory message.
			modifyCallback.onStart();
			modifyCallback.onFailure(new Throwable(""), "context is null!!");
		}
	}

	/**
	 * 意见反馈
	 */
	public void sendFeedback(RequestContext requestContext,
			ResultCallback<BasicHttpResponse> callback) {
		// Unlike the methods above, the callback is not stored on this object; FeedbackHandler
		// holds it.
		Context context = requestContext.getContext();

		if (context != null) {
			HashMap<String,String> params = requestContext.getExtras();
			// mobile and content appear twice: URL-encoded in the query and again as form fields
			// in the POST body.
			String url = buildFeedbackUrl(params, "http://hotel-service.example/v30/misc/feedBack.php?");

			RequestParams parameter = buildFeedbackParams(params);
			if (parameter != null) {
				if (AppUtils.isNetworkAvailable(context)) {
					AppUtils.logDebug("意见反馈信息 ---->" + url + parameter);
					super.postWithParams(context, url, parameter,
							new FeedbackHandler(this, callback));
				} else {
					callback.onStart();
					callback.onFinish();
				}
			} else {
				callback.onStart();
				callback.onMessage("意见反馈信息 param is null!");
			}
		} else {
			callback.onStart();
			callback.onFailure(new Throwable(""), "context is null!!");
		}
	}

	/**
	 * 应用列表
	 */
	public void fetchAppList(RequestContext requestContext,
			ResultCallback<SpecialResult> callback) {
		Context context = requestContext.getContext();

		if (context != null) {
			HashMap<String,String> params = requestContext.getExtras();
			String url = buildAppListUrl(params, "http://hotel-service.example/v30/misc/appList.php?");
			// The extras must be non-null; no form body is built because this request is a GET.
			if (params != null) {
				if (AppUtils.isNetworkAvailable(context)) {
					AppUtils.logDebug("推荐应用信息 ---->" + url);
					super.getWithHeaders(context, url,
							requestContext.getHeaders(), new AppListHandler(this,
									callback));
				} else {
					// Offline, only onFinish is called here, with no onStart.
					callback.onFinish();
				}
			} else {
				callback.onStart();
				callback.onMessage("推荐应用信息 param is null!");
			}
		} else {
			callback.onStart();
			callback.onFailure(new Throwable(""), "context is null!!");
		}
	}

	/**
	 * 更新个人信息时　参数包装
	 */
	private RequestParams buildProfileParams(HashMap<String, String> params) {
		// Copies the extras updatekey, realname, nickname, sex, birthday and email into form
		// fields of the same names. Keys that are absent or fail AppUtils.hasText are skipped, and
		// other extras are ignored. Expects a non-null map.
		RequestParams requestParams = new RequestParams();
		if (params.containsKey("updatekey")) {
			String updatekey = params.get("updatekey");
			if (AppUtils.hasText(updatekey)) {
				requestParams.put("updatekey", updatekey);
			}
		}
		if (params.containsKey("realname")) {
			String realname = params.get("realname");
			if (AppUtils.hasText(realname)) {
				requestParams.put("realname", realname);
			}
		}
		if (params.containsKey("nickname")) {
			String username = params.get("nickname");
			if (AppUtils.hasText(username)) {
				requestParams.put("nickname", username);
			}
		}
		if (params.containsKey("sex")) {
			String sex = params.get("sex");
			if (AppUtils.hasText(sex)) {
				requestParams.put("sex", sex);
			}
		}
		if (params.containsKey("birthday")) {
			String birthday = params.get("birthday");
			if (AppUtils.hasText(birthday)) {
				requestParams.put("birthday", birthday);
			}
		}

		if (params.containsKey("email")) {
			String email = params.get("email");
			if (AppUtils.hasText(email)) {
				requestParams.put("email", email);
			}
		}
		return requestParams;
	}

	/**
	 * 意见反馈
	 */
	private RequestParams buildFeedbackParams(HashMap<String,String> params) {
		// Same pattern for the seven feedback fields: mobile, content, os_version, app_name,
		// tem_no, tem_resol and tem_title.
		RequestParams requestParams = new RequestParams();
		if (params.containsKey("mobile")) {
			String mobile = params.get("mobile");
			if (AppUtils.hasText(mobile)) {
				requestParams.put("mobile", mobile);
			}
		}
		if (params.containsKey("content")) {
			String content = params.get("content");
			if (AppUtils.hasText(content)) {
				requestParams.put("content", content);
			}
		}

		if (params.containsKey("os_version")) {
			String os_version = params.get("os_version");
			if (AppUtils.hasText(os_version)) {
				requestParams.put("os_version", os_version);
			}
		}
		if (params.containsKey("app_name")) {
			String app_name = params.get("app_name");
			if (AppUtils.hasText(app_name)) {
				requestParams.put("app_name", app_name);
			}
		}
		if (params.containsKey("tem_no")) {
			String tem_no = params.get("tem_no");
			if (AppUtils.hasText(tem_no)) {
				requestParams.put("tem_no", tem_no);
			}
		}

		if (params.containsKey("tem_resol")) {
			String tem_resol = params.get("tem_resol");
			if (AppUtils.hasText(tem_resol)) {
				requestParams.put("tem_resol", tem_resol);
			}
		}
		if (params.containsKey("tem_title")) {
			String tem_title = params.get("tem_title");
			if (AppUtils.hasText(tem_title)) {
				requestParams.put("tem_title", tem_title);
			}
		}
		return requestParams;
	}

	/**
	 * Appends every extra as key=value& in map order without URL encoding. It then adds
	 * os=android& and code, which is AppUtils.md5 of the userid extra (empty if absent) joined
	 * with LocationDefaults.cityName. For example, {userid=42} gives prefix +
	 * "userid=42&os=android&code=" + md5("42" + cityName). A null map yields a code built from the
	 * city name alone.
	 */
	public String buildSignedUrl(HashMap<String, String> params, String prefix) {
		StringBuffer sign = new StringBuffer(prefix);
		String userId = "";
		if (params != null) {
			for (String key : params.keySet()) {
				String value = params.get(key);
				if (key.equals("userid")) {
					userId = value;
				}
				sign.append(key + "=" + value);
				sign.append("&");
			}
		}
		sign.append("os").append("=").append("android");
		sign.append("&");
		String code = AppUtils.md5(userId + LocationDefaults.cityName);
		sign.append("code" + "=" + code);
		return sign.toString();
	}

	/**
	 * Same shape as buildSignedUrl, except that the value fed into code comes from the "os" extra
	 * rather than "userid".
	 */
	public String buildAppListUrl(HashMap<String, String> params, String prefix) {
		StringBuffer sign = new StringBuffer(prefix);
		String userId = "";
		if (params != null) {
			for (String key : params.keySet()) {
				String value = params.get(key);
				if (key.equals("os")) {
					userId = value;
				}
				sign.append(key + "=" + value);
				sign.append("&");
			}
		}
		sign.append("os").append("=").append("android");
		sign.append("&");
		String code = AppUtils.md5(userId + LocationDefaults.cityName);
		sign.append("code" + "=" + code);
		return sign.toString();
	}

	/**
	 * Ignores every extra except userid, action and key, which are written in that fixed order and
	 * are empty when absent. They are followed by code and os=android, each ending in &. For
	 * example, {userid=7, action=edit} gives prefix + "userid=7&action=edit&key=&code=" + md5("7"
	 * + cityName) + "&os=android&".
	 */
	public String buildUpdateUrl(HashMap<String, String> params, String prefix) {
		StringBuffer sign = new StringBuffer(prefix);
		String userId = "";
		String action = "";
		String key = "";
		if (params != null) {
			for (String value : params.keySet()) {
				String id = params.get(value);
				if (value.equals("userid")) {
					userId = id;
				} else if (value.equals("action")) {
					action = id;
				} else if (value.equals("key")) {
					key = id;
				}
			}
		}
		sign.append("userid" + "=" + userId);
		sign.append("&");
		sign.append("action" + "=" + action);
		sign.append("&");
		sign.append("key" + "=" + key);
		sign.append("&");
		String code = AppUtils.md5(userId + LocationDefaults.cityName);
		sign.append("code" + "=" + code);
		sign.append("&");
		sign.append("os").append("=").append("android");
		sign.append("&");
		return sign.toString();
	}

	/**
	 * Reads only mobile and content and URL-encodes each with Uri.encode. The code is computed
	 * from the raw, unencoded mobile joined with the city name, so an empty mobile signs with the
	 * city name alone.
	 */
	public String buildFeedbackUrl(HashMap<String, String> params, String prefix) {
		StringBuffer sign = new StringBuffer(prefix);
		String mobile = "";
		String content = "";
		if (params != null) {
			for (String value : params.keySet()) {
				String id = params.get(value);
				if (value.equals("mobile")) {
					mobile = id;
				} else if (value.equals("content")) {
					content = id;
				}
			}
		}
		sign.append("mobile" + "=" + Uri.encode(mobile));
		sign.append("&");
		sign.append("content" + "=" + Uri.encode(content));
		sign.append("&");
		String code = AppUtils.md5(mobile + LocationDefaults.cityName);
		sign.append("code" + "=" + code);
		sign.append("&");
		sign.append("os").append("=").append("android");
		sign.append("&");
		return sign.toString();
	}
}
