/*
 * Reads the hotel surroundings response with org.json rather than Gson. When isok is "1" it passes
 * the result field to the ResultCallback as text; otherwise it passes msg. Timeouts go to
 * onCancel, other failures to onFailure, and onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取酒店周边信息
 * 
 */
class HotelSurroundingHandler extends AsyncHttpResponseHandler {

	HotelSurroundingHandler(HotelApi request, ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		AppUtils.logDebug("获取酒店周边信息---->" + content);
		try {
			JSONObject jObj = new JSONObject(content);
			AppUtils.logDebug("获取酒店周边信息---->" + jObj);
			// msg is read before isok, so a reply lacking msg fails with a JSONException even on
			// success.
			String msg = jObj.getString("msg");
			if (jObj.getString("isok").equals("1")) {
				callback.onSuccess(jObj.getString("result").toString());
			} else {
				callback.onStatus(msg);
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
		} catch (JSONException e) {
			// A missing key or an unparsable body is reported as a status, not through onError.
			e.printStackTrace();
			callback.onStatus("没有返回数据");
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("获取酒店周边信息---->onFailure.....");
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("获取酒店周边信息---->onFinish.....");
		callback.onStart();
	}

	final HotelApi owner;
	final ResultCallback callback;
}
