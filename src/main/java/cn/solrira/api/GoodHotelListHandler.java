/*
 * Handles the reply of the curated hotel-list request. Timeouts map to onCancel and other errors
 * to onFailure. A successful body is parsed by Gson into a GoodHotelBean, whose GoodHotelInfo
 * result is passed on.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.GoodHotelBean;
import cn.solrira.bean.GoodHotelInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class GoodHotelListHandler extends AsyncHttpResponseHandler {
	final ResultCallback callback;
	final GoodHotelApi owner;

	GoodHotelListHandler(GoodHotelApi owner, final ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onFailure(Throwable e, String responseBody) {
		AppUtils.logDebug("好酒店---->" + "onFailure.....responseBody：" + responseBody);
		// ConnectTimeoutException is checked as the cause and SocketTimeoutException as the error
		// itself, so both kinds of timeout report onCancel.
		if (e.getCause() instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
			//回调取消加载
			callback.onCancel();
		} else {
			callback.onFailure(e, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("好酒店---->" + "onFinish.....");
		callback.onStart();
	}

	@Override
	public void onSuccess(String response) {
		try {
			AppUtils.logDebug("好酒店fromJson---->" + response);
			Gson gson = new Gson();
			// Null from Gson, as with an empty body, ends in the 'no data returned' status. A JSON
			// syntax error is caught and sent to onError.
			GoodHotelBean goodHotel = gson.fromJson(response, GoodHotelBean.class);
			if (goodHotel != null) {
				// Success needs isok "1" and a result, and a missing result reports 'no data
				// returned'. When isok fails, msg is shown unless it is empty or the text "null".
				if (goodHotel.getIsok().equals("1")) {
					GoodHotelInfo result = goodHotel.getResult();
					if (result != null) {
						callback.onSuccess(result);
					} else {
						callback.onStatus("没有返回数据");
					}
				} else if(!TextUtils.isEmpty(goodHotel.getMsg())){
					if (!"null".equals(goodHotel.getMsg()))
						callback.onStatus(goodHotel.getMsg());
					else {
						callback.onStatus("");
					}
				}else {
					callback.onStatus("");
				}
			}else {
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
		}
	}
}
