/*
 * Parses the recommended-app list reply into SpecialResult with Gson and reports it to the
 * ResultCallback given at construction. Timeouts become onCancel and other transport failures
 * become onFailure.
 */
package cn.solrira.api;

import cn.solrira.bean.SpecialResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 处理接口回调
 */
class AppListHandler extends AsyncHttpResponseHandler {

	final UserApi api;

	final ResultCallback callback;

	AppListHandler(UserApi userApi, ResultCallback callback) {
		api = userApi;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String responseBody) {
		
		AppUtils.logDebug("JSON推荐应用信息---->" + responseBody);
		SpecialResult bean;
		try {
			bean = new Gson().fromJson(responseBody, SpecialResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		    callback.onError(e);
			return;
		}
		// Gson yields null for an empty body, so that case is reported as no data.
		if (bean == null) {
		    callback.onStatus("没有返回数据");
		    return;
		}
		// Only isok "1" counts as success, and the whole bean is passed on, not just its result.
		// Any other value gets the same no-data status, and the server's msg is not shown.
		if (bean.getIsok().equals("1")) {
		    callback.onSuccess(bean);
		} else {
		    callback.onStatus("没有返回数据");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {

		AppUtils.logDebug("推荐应用信息---->onFailure.....responseBody" + "：" + content);
		// A connect timeout is detected through the cause and a socket timeout through the error
		// itself.
		if ((error.getCause() instanceof ConnectTimeoutException)
				|| (error instanceof SocketTimeoutException)) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}

}
