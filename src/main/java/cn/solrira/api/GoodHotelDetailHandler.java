/*
 * Converts the hotel-detail reply into ResultCallback calls. Connect or socket timeouts become
 * onCancel and other failures onFailure. A successful body is parsed with Gson into a
 * GoodHotelDetailBean, whose inner GoodHotelDetailInfo is delivered.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.GoodHotelDetailBean;
import cn.solrira.bean.GoodHotelDetailInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class GoodHotelDetailHandler extends AsyncHttpResponseHandler {
	final ResultCallback callback;
	final GoodHotelApi owner;

	GoodHotelDetailHandler(GoodHotelApi owner, final ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onFailure(Throwable e, String responseBody) {
		AppUtils.logDebug("好酒店详情---->" + "onFailure.....responseBody：" + responseBody);
		// A connect timeout is recognised through the error's cause and a socket timeout through
		// the error itself; either counts as a cancellation.
		if (e.getCause() instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
			//回调取消加载
			callback.onCancel();
		} else {
			callback.onFailure(e, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("好酒店详情---->" + "onFinish.....");
		callback.onStart();
	}

	@Override
	public void onSuccess(String response) {
		try {
			AppUtils.logDebug("好酒店详情fromJson---->" + response);
			Gson gson = new Gson();
			// Gson yields null for an empty body, handled below as 'no data returned'. A body that
			// is not valid JSON for the bean goes to onError.
			GoodHotelDetailBean goodHotelDetail = gson.fromJson(response, GoodHotelDetailBean.class);
			if (goodHotelDetail != null) {
				// isok "1" needs a non-null result to succeed. Otherwise the server's msg is
				// shown, and an empty or literal "null" message is reduced to an empty status.
				if (goodHotelDetail.getIsok().equals("1")) {
					GoodHotelDetailInfo result = goodHotelDetail.getResult();
					if (result != null) {
						callback.onSuccess(result);
					} else {
						callback.onStatus("没有返回数据");
					}
				} else if(!TextUtils.isEmpty(goodHotelDetail.getMsg())){
					if (!"null".equals(goodHotelDetail.getMsg()))
						callback.onStatus(goodHotelDetail.getMsg());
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
