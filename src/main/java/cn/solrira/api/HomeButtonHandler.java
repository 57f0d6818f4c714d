/*
 * Converts the home-button response into a HomeButtonBean and reports it to the callback given at
 * construction. isok "1" delivers the whole bean to onSuccess, and other replies report the server
 * message or an empty status. Network errors are split into timeouts and other failures.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.HomeButtonBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class HomeButtonHandler extends AsyncHttpResponseHandler {

	final HomeApi owner;
	ResultCallback callback;

	HomeButtonHandler(HomeApi owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		HomeButtonBean records = null;
		try {
			AppUtils.logDebug("首页按钮 fromJson---->" + content);
			records = new Gson().fromJson(content, HomeButtonBean.class);
			// Gson returns null for an empty body, which is reported with the fixed no-data
			// status.
			if(records != null) {
				if (records.getIsok().equals("1")) {
					callback.onSuccess(records);
				} else {
					// A message that is empty or the literal text null becomes an empty status.
					if(!TextUtils.isEmpty(records.getMsg()) && !"null".equals(records.getMsg())) {
						callback.onStatus(records.getMsg());
					} else {
						callback.onStatus("");
					}
				}
			} else {
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("首页按钮---->onFailure.....responseBody：" + content);
		// Connect timeouts arrive wrapped as the cause and socket timeouts directly; either one
		// means onCancel instead of onFailure.
		if(error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("首页按钮---->onFinish.....");
		callback.onStart();
	}
}
