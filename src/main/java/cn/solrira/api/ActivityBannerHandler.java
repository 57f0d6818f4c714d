/*
 * Turns the activity-banner response into callback events. Gson parses the body into a HomeResult.
 * An isok of "1" passes the whole object to onSuccess, and any other result reports a status text.
 * Transport errors are split into timeouts, which go to onCancel, and other failures, which go to
 * onFailure.
 */
package cn.solrira.api;

import com.google.gson.JsonParseException;
import android.text.TextUtils;

import cn.solrira.bean.HomeResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class ActivityBannerHandler extends AsyncHttpResponseHandler {

	ResultCallback callback;
	final HomeApi owner;

	ActivityBannerHandler(HomeApi owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		AppUtils.logDebug("JSON活动图片---->" + content);
		HomeResult hotels = null;

		// Only JSON parse errors are caught here. A failed parse leaves hotels null, so the fixed
		// fallback status below is sent instead.
		try {
			hotels = new Gson().fromJson(content, HomeResult.class);
		} catch (JsonParseException e) {
			AppUtils.logDebug(">>>>>>>>>>>>>>>>>>>服务器JSON返回错误");
		}

		if(hotels != null) {
			// isok must be present in the reply, because equals is called on it directly.
			if (hotels.getIsok().equals("1")) {
				callback.onSuccess(hotels);
			} else {
				if(!TextUtils.isEmpty(hotels.getMsg()) && !"null".equals(hotels.getMsg())) {
					callback.onStatus(hotels.getMsg());
				} else {
					callback.onStatus("");
				}
			}
		} else {
			callback.onStatus("活动图片");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("活动图片列表---->onFailure.....responseBody：" + content);
		// A connect timeout arrives wrapped as the cause and a socket timeout as the error itself,
		// so both checks are needed to route timeouts to onCancel.
		if(error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}

}
