/*
 * Parses the hotel room-type list response into a HouseTypeBean with Gson and reports it to the
 * ResultCallback. Timeouts go to onCancel, other failures to onFailure, malformed JSON to onError,
 * and onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.HouseTypeBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 酒店房型列表回调，显示信息
 * 
 */
class HouseTypeHandler extends AsyncHttpResponseHandler {

	HouseTypeHandler(HotelApi request, ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			HouseTypeBean houseTypeBean = new Gson().fromJson(content,
					HouseTypeBean.class);
			// The whole bean is delivered and its isok is not checked, so a server-side error
			// reply still reaches onSuccess; only a null bean, as for empty content, gives the
			// fixed status.
			if (houseTypeBean != null ) {
				callback.onSuccess(houseTypeBean);
			}else{
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("获取酒店房型列表---->onFailure.....");
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("获取酒店房型列表---->onFinish.....");
		callback.onStart();
	}

	final HotelApi owner;
	final ResultCallback callback;
}
