/*
 * Parses the version-check response into CheckUpdateRestule and reports it to the callback that
 * AppMiscService passed in, using isok to choose success or status.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.CheckUpdateRestule;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 检测升级
 */
class CheckUpdateHandler extends AsyncHttpResponseHandler {
	
	final AppMiscService owner;
	
	final ResultCallback callback;
	
	CheckUpdateHandler(AppMiscService owner,ResultCallback callback){
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			AppUtils.logDebug("JSON得到升级检测信息---->"+content);
			CheckUpdateRestule cr = new Gson().fromJson(content, CheckUpdateRestule.class);
			if (cr != null) {
				if (cr.getIsok().equals("1")) {
					// The whole parsed object is passed on, not just one field of it.
					callback.onSuccess(cr);
				} else {
					// Empty or literal null messages collapse to an empty status.
					if (!TextUtils.isEmpty(cr.getMsg()) && !"null".equals(cr.getMsg())) {
						callback.onStatus(cr.getMsg());
					} else {
						callback.onStatus("");
					}
				}
			} else {
				callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException error) {
			callback.onError(error);
		}
	}


	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("得到升级检测信息---->onFailure.....responseBody："+content);

		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}
	
	@Override
	public void onFinish() {
		// After success or failure, the callback is told the request ended through onStart.
		callback.onStart();
	}
}
