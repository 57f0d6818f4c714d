/*
 * Maps the reply of the destination-strategy request onto ResultCallback. Timeouts become onCancel
 * and other failures onFailure. A successful body is parsed with Gson into a
 * DestinationStrategyBean, and its inner result object, not the wrapper, is delivered.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.DestinationStrategyBean;
import cn.solrira.bean.DestinationStrategyInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class DestinationStrategyHandler extends AsyncHttpResponseHandler {
	final ResultCallback callback;
	final DestinationStrategyApi owner;

	DestinationStrategyHandler(DestinationStrategyApi owner, final ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onFailure(Throwable e, String responseBody) {
		AppUtils.logDebug("目的地攻略---->" + "onFailure.....responseBody：" + responseBody);
		// A connect timeout is detected as the wrapped cause, a socket timeout as the error
		// itself.
		if (e.getCause() instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
			//回调取消加载
			callback.onCancel();
		} else {
			callback.onFailure(e, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("目的地攻略---->" + "onFinish.....");
		callback.onStart();
	}

	@Override
	public void onSuccess(String response) {
		try {
			AppUtils.logDebug("目的地攻略fromJson---->" + response);
			Gson gson = new Gson();
			// An empty body makes Gson return null and falls to the 'no data returned' status;
			// malformed JSON is reported through onError.
			DestinationStrategyBean destinationStrategy = gson.fromJson(response, DestinationStrategyBean.class);
			if (destinationStrategy != null) {
				// With isok "1" the inner result must be present, and a missing one gives the same
				// 'no data returned' status. Any other isok forwards the server message, turning
				// an empty message or the literal "null" into an empty status.
				if (destinationStrategy.getIsok().equals("1")) {
					DestinationStrategyInfo result = destinationStrategy.getResult();
					if (result != null) {
						callback.onSuccess(result);
					} else {
						callback.onStatus("没有返回数据");
					}
				} else if(!TextUtils.isEmpty(destinationStrategy.getMsg())){
					if (!"null".equals(destinationStrategy.getMsg()))
						callback.onStatus(destinationStrategy.getMsg());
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
