/*
 * Handles the feedback POST reply for UserApi.sendFeedback. The body is parsed into
 * BasicHttpResponse and reported to the callback given at construction. Timeouts map to onCancel
 * and other failures to onFailure.
 */
package cn.solrira.api;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 意见反馈 接口回调
 */
class FeedbackHandler extends AsyncHttpResponseHandler {

	final UserApi api;

	final ResultCallback callback;

	FeedbackHandler(UserApi userApi, ResultCallback callback) {
		api = userApi;
		this.callback = callback;
	}

	/**
	 * onFinish forwards to the callback's onStart, so the caller receives onStart after the
	 * request has completed, not when it begins.
	 */
	@Override
	public void onFinish() {

		AppUtils.logDebug("意见反馈信息 ---->onFinish.....");
		callback.onStart();
	}

	@Override
	public void onFailure(Throwable error, String content) {

		AppUtils.logDebug("意见反馈信息 ---->onFailure.....");
		// A connect timeout is matched on the cause and a socket timeout on the error itself.
		if ((error.getCause() instanceof ConnectTimeoutException)
				|| (error instanceof SocketTimeoutException)) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}

	@Override
	public void onSuccess(String responseBody) {

		AppUtils.logDebug("意见反馈信息" + responseBody);
		BasicHttpResponse bean;
		try {
			bean = new Gson()
					.fromJson(responseBody, BasicHttpResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e);
			return;
		}
		if (bean != null) {
			// For any isok other than "1", the server's msg is passed through as it is and may be
			// null.
			if (!bean.getIsok().equals("1")) {
				callback.onStatus(bean.getMsg());
				return;
			}
			callback.onSuccess(bean);
		} else {
			// Gson returns null for an empty body, which is reported as no data.
			callback.onStatus("没有返回数据");
		}
	}
}
