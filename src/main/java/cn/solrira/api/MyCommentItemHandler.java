/*
 * Parses a comment-detail list response into MyCommentInfoitemBean and reports it to OrderApi's
 * orderCommentCallback field. That field is read when the response arrives, not when the request
 * starts.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.MyCommentInfoitemBean;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 *	点评详情的点评列表
 *
 */
class MyCommentItemHandler extends AsyncHttpResponseHandler {

	final OrderApi owner;

	MyCommentItemHandler(OrderApi owner){
		this.owner = owner;
	}

	@Override
	public void onSuccess(String responseBody) {
		AppUtils.logDebug("JSON得到点评订单---->"+responseBody);
		try {
			MyCommentInfoitemBean searchHotelBean = new Gson().fromJson(responseBody, MyCommentInfoitemBean.class);
			if (searchHotelBean != null) {
				if (searchHotelBean.getIsok().equals("1")) {
					// isok 1 sends only the result part to onSuccess. Other values send the
					// message as a status.
					owner.orderCommentCallback.onSuccess(searchHotelBean.getResult());
				} else {
					if (!TextUtils.isEmpty(searchHotelBean.getMsg()) && !"null".equals(searchHotelBean.getMsg())) {
						// A message that is empty or the literal text null is replaced by an empty
						// status.
						owner.orderCommentCallback.onStatus(searchHotelBean.getMsg());
					} else {
						owner.orderCommentCallback.onStatus("");
					}
				}
			} else {
				owner.orderCommentCallback.onStatus("没有返回数据");
			}
		} catch (Exception e) {
			// Any exception, a missing isok included, is reported through onError.
			e.printStackTrace();
			owner.orderCommentCallback.onError(e);
		}

	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("点评酒店列表---->onFailure.....responseBody："+responseBody);
		// Timeouts map to onCancel, and other failures to onFailure.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			owner.orderCommentCallback.onCancel();
		} else {
			owner.orderCommentCallback.onFailure(error, responseBody);
		}
	}
}
