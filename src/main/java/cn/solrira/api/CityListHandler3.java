/*
 * Handles the group-buy city list response with org.json rather than Gson and reads only isok and
 * msg. On "1" it passes the whole raw JSON string to onSuccess, so the caller parses the list
 * itself. Other flags report msg through onStatus. A body that is not valid JSON, or that lacks
 * either key, goes to onError. Timeouts go to onCancel and other transport errors to onFailure.
 */
package cn.solrira.api;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class CityListHandler3 extends AsyncHttpResponseHandler {
	final TuangService service;
	final ResultCallback callback;

	CityListHandler3(TuangService service, ResultCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String json) {
		AppUtils.logDebug("JSON得到团购城市列表---->"+json);
		try {
			JSONObject jsonObject = new JSONObject(json);
			String isok = jsonObject.getString("isok");
			String msg = jsonObject.getString("msg");
			if (isok.equals("1")) {
				callback.onSuccess(json);
			} else {
				callback.onStatus(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("得到团购城市列表---->onFailure.....responseBody："+ content);
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}
}
