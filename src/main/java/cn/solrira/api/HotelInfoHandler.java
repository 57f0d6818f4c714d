/*
 * Parses the hotel detail response into a HotelInfoBean with Gson and reports the outcome to the
 * ResultCallback. Success needs a non-null bean, a non-null result and isok "1". Timeouts go to
 * onCancel, other failures to onFailure, and onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.HotelInfoBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class HotelInfoHandler extends AsyncHttpResponseHandler {

	HotelInfoHandler(HotelApi request, ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			HotelInfoBean hotelDetailBean = new Gson().fromJson(content,
					HotelInfoBean.class);
			if (hotelDetailBean != null) {
				// result is checked before isok, so a failed reply without a result gives the
				// fixed status message rather than the server msg.
				if (hotelDetailBean.getResult() != null) {
					if (hotelDetailBean.getIsok().equals("1")) {
						callback.onSuccess(hotelDetailBean.getResult());
					}else{
						callback.onStatus(hotelDetailBean.getMsg());
					}
				} else {
					callback.onStatus("没有返回数据");
				}
			} else {
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			// Malformed JSON goes to onError rather than to onStatus.
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("获取酒店详情---->onFailure.....");
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("获取酒店详情---->onFinish.....");
		callback.onStart();
	}

	final HotelApi owner;
	final ResultCallback callback;
}
