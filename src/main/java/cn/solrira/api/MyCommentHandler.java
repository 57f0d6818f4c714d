/*
 * Parses the hotel comment list response into MyCommentResultBean and reports it to OrderApi's
 * hotelCommentsCallback field, which is read when the response arrives.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.MyCommentResultBean;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 *	点评酒店列表
 *
 */
class MyCommentHandler extends AsyncHttpResponseHandler {

	final OrderApi owner;
	
	MyCommentHandler(OrderApi owner){
		this.owner = owner;
	}

	@Override
	public void onSuccess(String responseBody) {
		AppUtils.logDebug("JSON得到点评订单---->"+responseBody);
		try {
			MyCommentResultBean searchHotelBean = new Gson().fromJson(responseBody, MyCommentResultBean.class);
			if (searchHotelBean != null) {
				if (searchHotelBean.getIsok().equals("1")) {
					// On isok 1, only the result part goes to onSuccess. Any exception in parsing
					// or handling, including a missing isok, ends in onError.
					owner.hotelCommentsCallback.onSuccess(searchHotelBean.getResult());
				} else {
					// Empty or literal null messages become an empty status.
					if (!TextUtils.isEmpty(searchHotelBean.getMsg()) && !"null".equals(searchHotelBean.getMsg())) {
						owner.hotelCommentsCallback.onStatus(searchHotelBean.getMsg());
					} else {
						owner.hotelCommentsCallback.onStatus("");
					}
				}
			} else {
				// A null parse result is reported as the no-data status.
				owner.hotelCommentsCallback.onStatus("没有返回数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.hotelCommentsCallback.onError(e);
		}

	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("点评酒店列表---->onFailure.....responseBody："+responseBody);
		// Timeouts are reported as onCancel, and other failures as onFailure with the body.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			owner.hotelCommentsCallback.onCancel();
		} else {
			owner.hotelCommentsCallback.onFailure(error, responseBody);
		}
	}
}
