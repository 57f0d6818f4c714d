/*
 * Parses the holiday-order-list response into a HolidaysBean and reports it to the callback passed
 * in at construction. isok "1" sends only the result to onSuccess. A server message, or empty
 * text, goes to onStatus. Malformed JSON goes to onError and timeouts go to onCancel.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.HolidaysBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class  HolidayOrderListHandler extends AsyncHttpResponseHandler {

	ResultCallback callback;
	final HolidayApi manager;
	HolidayOrderListHandler(HolidayApi manager, ResultCallback call) {
		this.manager = manager;
		this.callback = call;
	}

	@Override
	public void onSuccess(String content) {
		HolidaysBean info = null;
		try {
			AppUtils.logDebug("度假订单列表---->" + content);
			info = new Gson().fromJson(content, HolidaysBean.class);
			if(info != null) {
				if (info.getIsok().equals("1")) {
					callback.onSuccess(info.getResult());
				} else {
					// A message that is empty or the literal text null is replaced by an empty
					// status.
					if(!TextUtils.isEmpty(info.getMsg()) && !"null".equals(info.getMsg())) {
						callback.onStatus(info.getMsg());
					} else {
						callback.onStatus("");
					}
				}
			} else {
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
		}

	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("度假订单列表------>onFailure.....responseBody：" + content);
		if(error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}
	
	
}
