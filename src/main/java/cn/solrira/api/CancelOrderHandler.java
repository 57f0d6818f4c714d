/*
 * Reads the cancel-order response and reports it to the owning OrderApi's cancelCallback field.
 * That field is read when the response arrives, not captured when the request was made.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 *	取消订单
 *
 */
class CancelOrderHandler extends AsyncHttpResponseHandler {
	
	final OrderApi owner;
	
	CancelOrderHandler(OrderApi owner){
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String content) {
		AppUtils.logDebug("取消订单---->"+content);
		try {
			BasicHttpResponse response = new Gson().fromJson(content, BasicHttpResponse.class);
			if (response != null) {
				// An isok of 1 means success and passes the server message on. A missing isok
				// throws inside the try and ends in onError.
				if (response.getIsok().equals("1")) {
					owner.cancelCallback.onSuccess(response.getMsg());
				} else {
					// An empty message or the literal text null is sent as an empty status.
					if (!TextUtils.isEmpty(response.getMsg()) && !"null".equals(response.getMsg())) {
						owner.cancelCallback.onStatus(response.getMsg());
					} else {
						owner.cancelCallback.onStatus("");
					}
				}
			} else {
				owner.cancelCallback.onStatus("没有返回数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.cancelCallback.onError(e);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("取消订单---->onFailure.....responseBody："+content);
		// Timeouts become onCancel, and other failures onFailure.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			owner.cancelCallback.onCancel();
		} else {
			owner.cancelCallback.onFailure(error, content);
		}
	}

}
