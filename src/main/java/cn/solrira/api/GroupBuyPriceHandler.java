/*
 * Receives the group-buy price response for HotelGroupBuyPriceRequest, parses it with Gson into a
 * HotelGroupBuyInfoBean, and passes the bean's result or server message to the ResultCallback.
 * Timeouts become onCancel, other transport failures become onFailure, and onFinish forwards to
 * callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.HotelGroupBuyInfoBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 获取团购价格列表
 * 
 */
class GroupBuyPriceHandler extends AsyncHttpResponseHandler {

	GroupBuyPriceHandler(HotelGroupBuyPriceRequest request, ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			AppUtils.logDebug("JSON获取团购价格列表" + "---->" + content);
			HotelGroupBuyInfoBean hotelGroupBuyInfoBean = new Gson().fromJson(content,
					HotelGroupBuyInfoBean.class);
			if (hotelGroupBuyInfoBean != null) {
				// Only the exact string "1" counts as success; any other isok value sends the
				// server msg unchanged to onStatus, with no empty check as in the hour-room
				// handlers.
				if (hotelGroupBuyInfoBean.getIsok().equals("1")) {
					callback.onSuccess(hotelGroupBuyInfoBean.getResult());
				} else {
					callback.onStatus(hotelGroupBuyInfoBean.getMsg());
				}
			} else {
				// Gson returns null for empty content, so an empty body lands here.
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("获取团购价格列表" + "---->onFailure.....");
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("获取团购价格列表" + "---->onFinish.....");
		callback.onStart();
	}

	final HotelGroupBuyPriceRequest owner;
	final ResultCallback callback;
}
