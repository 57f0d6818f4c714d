/*
 * Turns the HTTP answer for a hotel's travel products into ResultCallback calls. Parsed JSON with
 * isok "1" gives onSuccess with the result, another isok gives onStatus with msg, a null parse
 * gives onStatus, and malformed JSON gives onError. Timeouts become onCancel and other failures
 * onFailure.
 */
package cn.solrira.api;

import cn.solrira.bean.HotelDetailTravelBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 获取酒店度假产品列表
 */
class HotelTravelItemsHandler extends AsyncHttpResponseHandler {

	HotelTravelItemsHandler(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			AppUtils.logDebug("JSON获取酒店度假产品" + "---->" + content);
			// Gson returns null for empty content, which the else branch reports.
			HotelDetailTravelBean travelBean = new Gson().fromJson(content, HotelDetailTravelBean.class);
			if (travelBean != null) {
				if (travelBean.getIsok().equals("1")) {
					callback.onSuccess(travelBean.getResult());
				} else {
					callback.onStatus(travelBean.getMsg());
				}
			} else {
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		// A connect timeout is checked as the wrapped cause and a socket timeout as the error
		// itself; either maps to onCancel.
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		// The request's finish is forwarded to the callback's onStart hook.
		callback.onStart();
	}

	final ResultCallback callback;
}
