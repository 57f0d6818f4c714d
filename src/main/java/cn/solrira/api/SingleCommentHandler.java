/*
 * Parses a single order-comment response into SingleCommentResult and reports it to the callback
 * given to the constructor.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.SingleCommentResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 *	点评订单
 *
 */
class SingleCommentHandler extends AsyncHttpResponseHandler {

	final ResultCallback callback;
	
	final OrderApi owner;
	
	SingleCommentHandler(OrderApi owner,ResultCallback callback){
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String responseBody) {
		AppUtils.logDebug("JSON得到点评订单---->"+responseBody);
		try {
			SingleCommentResult searchHotelBean = new Gson().fromJson(responseBody, SingleCommentResult.class);
			if (searchHotelBean != null) {
				if (searchHotelBean.getIsok().equals("1")) {
					// isok 1 passes only the result part to onSuccess. Other values pass the
					// server message as a status.
					callback.onSuccess(searchHotelBean.getResult());
				} else {
					// An empty message or the literal text null becomes an empty status.
					if (!TextUtils.isEmpty(searchHotelBean.getMsg()) && !"null".equals(searchHotelBean.getMsg())) {
						callback.onStatus(searchHotelBean.getMsg());
					} else {
						callback.onStatus("");
					}
				}
			} else {
				callback.onStatus("没有返回数据");
			}
		} catch (Exception e) {
			// Any exception, a missing isok included, is reported through onError.
			e.printStackTrace();
			callback.onError(e);
		}

	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("搜索酒店列表---->onFailure.....responseBody："+responseBody);
		// Timeouts map to onCancel, and other failures to onFailure with the body.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}
}
