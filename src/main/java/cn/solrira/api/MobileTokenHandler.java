/*
 * Parses the mobile-token reply into MyPassword with Gson and reports through the passwordCallback
 * field of the UserApi it was built with, read when the reply arrives. A bean with isok "1" goes
 * to onSuccess whole. A null bean or any other isok gives the same no-data status, and the
 * server's msg is not used. Parse errors give onError, timeouts give onCancel and other failures
 * give onFailure.
 */
package cn.solrira.api;

import cn.solrira.bean.MyPassword;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 处理个人中心　手机密保　回调
 */
class MobileTokenHandler extends AsyncHttpResponseHandler {

	final UserApi api;

	MobileTokenHandler(UserApi userApi) {
		api = userApi;
	}

	@Override
	public void onSuccess(String responseBody) {
		AppUtils.logDebug("JSON得到手机密保---->" + responseBody);
		MyPassword bean;
		try {
			bean = new Gson().fromJson(responseBody, MyPassword.class);
		} catch (Exception e) {
			e.printStackTrace();
			api.passwordCallback.onError(e);
			return;
		}
		if (bean != null) {
			if (bean.getIsok().equals("1")) {
				api.passwordCallback.onSuccess(bean);
				return;
			}
			api.passwordCallback.onStatus("没有返回数据");
		} else {
			api.passwordCallback.onStatus("没有返回数据");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {

		AppUtils.logDebug("得到手机密保---->onFailure.....responseBody" + "：" + content);
		// Connect timeouts are checked on the cause and socket timeouts on the error itself.
		if ((error.getCause() instanceof ConnectTimeoutException)
				|| (error instanceof SocketTimeoutException)) {
			api.passwordCallback.onCancel();
		} else {
			api.passwordCallback.onFailure(error, content);
		}
	}

}
