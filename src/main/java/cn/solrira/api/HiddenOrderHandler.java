/*
 * Reports the hide-order response to OrderApi's commonCallback field, which PublishCommentHandler
 * also uses. Both responses go to whatever callback that field holds when they arrive.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 *	隐藏订单
 *
 */
class HiddenOrderHandler extends AsyncHttpResponseHandler {
	
	final OrderApi owner;
	
	HiddenOrderHandler(OrderApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		AppUtils.logDebug("JSON隐藏订单---->"+content);
		try {
			BasicHttpResponse response = new Gson().fromJson(content, BasicHttpResponse.class);
			if (response != null) {
				// Success passes the server message. A missing isok throws and is reported through
				// onError.
				if (response.getIsok().equals("1")) {
					owner.commonCallback.onSuccess(response.getMsg());
				} else {
					if (!TextUtils.isEmpty(response.getMsg()) && !"null".equals(response.getMsg())) {
						owner.commonCallback.onStatus(response.getMsg());
					} else {
						owner.commonCallback.onStatus("");
					}
				}
			} else {
				owner.commonCallback.onStatus("没有返回数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.commonCallback.onError(e);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("隐藏订单---->onFailure.....responseBody："+content);
		// No timeout check here: every failure, timeouts included, goes to onFailure.
		owner.commonCallback.onFailure(error, content);
	}
}
