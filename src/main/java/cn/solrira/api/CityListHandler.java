/*
 * Reads the hour-room city list response with org.json and checks only its isok and msg fields. On
 * isok "1" the raw response text, not a parsed object, goes to callback.onSuccess; otherwise msg
 * goes to onStatus. Timeouts map to onCancel and other failures to onFailure.
 */
package cn.solrira.api;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取钟点房选择城市列表
 * 
 */
class CityListHandler extends AsyncHttpResponseHandler {

	CityListHandler(HourRoomRequest request, ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			JSONObject jObj = new JSONObject(content);
			String isok = jObj.getString("isok");
			// getString throws JSONException when a key is absent, so a reply lacking msg goes to
			// onError even when isok is "1".
			String msg = jObj.getString("msg");
			if (isok != null && isok.equals("1")) {
				callback.onSuccess(content);
			} else {
				callback.onStatus(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("钟点房选择城市" + "---->onFailure.....");
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("钟点房选择城市" + "---->onFinish.....");
		callback.onStart();
	}

	final HourRoomRequest owner;
	final ResultCallback callback;
}
