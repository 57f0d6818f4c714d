/*
 * Handles the hotel review response: the body is parsed with Gson into a HotelGradeBean and its
 * result is forwarded to the ResultCallback. Timeouts go to onCancel, other failures to onFailure,
 * and onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.HotelGradeBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 获取酒店评论列表
 * 
 */
class HotelGradeHandler extends AsyncHttpResponseHandler {

	HotelGradeHandler(HotelApi request, ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			HotelGradeBean hotelGradeBean = new Gson().fromJson(content,
					HotelGradeBean.class);
			// Unlike the other handlers, this one does not read isok: any non-null result counts
			// as success, and a null bean or result gives a fixed error status.
			if (hotelGradeBean != null && hotelGradeBean.getResult() != null) {
				callback.onSuccess(hotelGradeBean.getResult());
			} else {
				callback.onStatus("数据返回错误！");
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("获取酒店评论---->onFailure.....");
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("获取酒店评论---->onFinish.....");
		callback.onStart();
	}

	final HotelApi owner;
	final ResultCallback callback;
}
