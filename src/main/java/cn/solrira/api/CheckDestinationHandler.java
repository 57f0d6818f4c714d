/*
 * Turns the HTTP outcome of the destination-strategy check into ResultCallback calls. Timeouts
 * become onCancel and other failures pass through to onFailure. A successful body is parsed with
 * Gson into a BournStrategyBean and routed by its isok flag.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.BournStrategyBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class CheckDestinationHandler extends AsyncHttpResponseHandler {
	final ResultCallback callback;
	final DestinationStrategyApi owner;

	CheckDestinationHandler(DestinationStrategyApi owner, final ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("检查目的地攻略---->" + "onFailure.....responseBody：" + content);
		// A connect timeout arrives wrapped as the cause and a socket timeout as the error itself;
		// both count as a cancellation, not a failure.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			//回调取消加载
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("检查目的地攻略---->" + "onFinish.....");
		callback.onStart();
	}

	@Override
	public void onSuccess(String response) {
		try {
			AppUtils.logDebug("检查目的地攻略fromJson---->" + response);
			Gson gson = new Gson();
			// Gson returns null for an empty body, which ends in the 'no data returned' status;
			// malformed JSON goes to onError.
			BournStrategyBean bournStrategy = gson.fromJson(response, BournStrategyBean.class);
			if (bournStrategy != null) {
				// isok "1" delivers the whole bean. Otherwise the server message is forwarded, but
				// an empty message or the literal text "null" becomes an empty status.
				if (bournStrategy.getIsok().equals("1")) {
					callback.onSuccess(bournStrategy);
				} else if(!TextUtils.isEmpty(bournStrategy.getMsg())){
					if (!"null".equals(bournStrategy.getMsg()))
						callback.onStatus(bournStrategy.getMsg());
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
