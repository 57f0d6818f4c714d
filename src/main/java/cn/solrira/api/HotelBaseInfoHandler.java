/*
 * Parses a response into a HotelBaseInfoBean with Gson and forwards to the ResultCallback either
 * its result, on isok "1", or its msg otherwise. Transport failures are split into timeouts, sent
 * to onCancel, and all others, sent to onFailure with the response body. onFinish forwards to
 * callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.HotelBaseInfoBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 获取酒店图片集的回调，加载结束后的处理
 * 
 */
class HotelBaseInfoHandler extends AsyncHttpResponseHandler {

	HotelBaseInfoHandler(HotelApi request, ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			HotelBaseInfoBean hotelBaseInfoBean = new Gson().fromJson(content,
					HotelBaseInfoBean.class);
			if (hotelBaseInfoBean != null) {
				if (hotelBaseInfoBean.getIsok().equals("1")) {
					callback.onSuccess(hotelBaseInfoBean.getResult());
				}else{
					callback.onStatus(hotelBaseInfoBean.getMsg());
				}
			} else {
				// Reached when Gson yields null, as it does for empty content.
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			// Only malformed JSON is caught here; it is reported through onError rather than as a
			// status.
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("获取酒店图片---->onFailure");
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("获取酒店图片---->onFinish.....");
		callback.onStart();
	}

	final HotelApi owner;
	final ResultCallback callback;
}
