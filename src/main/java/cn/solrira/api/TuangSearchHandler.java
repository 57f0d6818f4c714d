/*
 * Handles the group-buy search response, parsed with Gson into a TuangResult whose TuangInfo is
 * the success value. A flag of "1" with a non-null TuangInfo calls onSuccess, and a null result or
 * null TuangInfo yields the no-data status. Any other flag reports the server message, replaced by
 * an empty string when it is empty or reads "null". Malformed JSON goes to onError, and transport
 * errors split into onCancel for timeouts and onFailure otherwise.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.TuangInfo;
import cn.solrira.bean.TuangResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class TuangSearchHandler extends AsyncHttpResponseHandler {
	final TuangService service;
	final ResultCallback callback;

	TuangSearchHandler(TuangService service, ResultCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String json) {
		AppUtils.logDebug("JSON得到团购---->"+json);
		try {
			Gson gson = new Gson();
			TuangResult result = gson.fromJson(json, TuangResult.class);
			if (result != null) {
				if (result.getIsok().equals("1")) {
					TuangInfo tuangInfo = result.getResult();
					if (tuangInfo != null) {
						callback.onSuccess(tuangInfo);
					} else {
						callback.onStatus("没有返回数据");
					}
				}else{
					if (!TextUtils.isEmpty(result.getMsg())&& !"null".equals(result.getMsg())) {
						callback.onStatus(result.getMsg());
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
		AppUtils.logDebug("得到团购---->onFailure.....responseBody："+ content);
		// A connect timeout is recognised through the error's cause and a socket timeout directly;
		// both count as a cancel, not a failure.
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}
}
