/*
 * Reads the publish-comment response and reports it to OrderApi's commonCallback field, the same
 * field HiddenOrderHandler reports to. The field is read when each callback fires.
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
 *	发布评论
 */
class PublishCommentHandler extends AsyncHttpResponseHandler {

	final OrderApi owner;
	
	PublishCommentHandler(OrderApi owner){
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String content) {
		try {
			BasicHttpResponse response = new Gson().fromJson(content, BasicHttpResponse.class);
			if (response != null) {
				if (response.getIsok().equals("1")) {
					// Success sends the fixed text Success instead of the server message.
					owner.commonCallback.onSuccess("Success");
				} else {
					// Empty or literal null messages become an empty status.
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
			// Any exception, including a missing isok, is reported through onError.
			e.printStackTrace();
			owner.commonCallback.onError(e);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("发布评论 ---->onFailure.....");
		// Timeouts become onCancel, and other failures onFailure with the body.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			owner.commonCallback.onCancel();
		} else {
			owner.commonCallback.onFailure(error, content);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("发布评论 ---->onFinish.....");
		// Completion, after success or failure, is signalled through onStart.
		owner.commonCallback.onStart();
	}
}
