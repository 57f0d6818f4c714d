/*
 * Parses the hour-room hotel list response with Gson into an HourHotelBean and hands its
 * HourHotelInfo result to the ResultCallback. onSuccess returns early after delivering a result, a
 * server message or a parse error; all other paths reach the fixed status message at the end.
 * Timeouts go to onCancel, other failures to onFailure, and onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.HourHotelBean;
import cn.solrira.bean.HourHotelInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 获取钟点房列表
 * 
 */
class HourRoomListHandler extends AsyncHttpResponseHandler {

	HourRoomListHandler(HourRoomRequest request, ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			AppUtils.logDebug("钟点房列表" + " fromJson---->" + content);
			HourHotelBean hourHotelBean = new Gson().fromJson(content,
					HourHotelBean.class);
			if (hourHotelBean != null) {
				if (hourHotelBean.getIsok().equals("1")) {
					HourHotelInfo hourHotelInfo = hourHotelBean.getResult();
					if (hourHotelInfo != null) {
						callback.onSuccess(hourHotelInfo);
						return;
					}
				} else {
					// An empty msg or the literal text "null" becomes an empty status string.
					if (TextUtils.isEmpty(hourHotelBean.getMsg())
							|| "null".equals(hourHotelBean.getMsg())) {
						callback.onStatus("");
					} else {
						callback.onStatus(hourHotelBean.getMsg());
					}
					return;
				}
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
			return;
		}
		// Reached when the bean is null, as it is for empty content, or when isok is "1" but
		// result is null.
		callback.onStatus("没有返回数据");
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("钟点房列表" + "---->onFailure.....responseBody：" + responseBody);
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("钟点房列表" + "---->onFinish.....");
		callback.onStart();
	}

	final HourRoomRequest owner;
	final ResultCallback callback;
}
