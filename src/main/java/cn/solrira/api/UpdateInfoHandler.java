/*
 * Handles the profile-update POST reply for UserApi.updatePersonInfo and reports to that UserApi's
 * modifyCallback field, read when the reply arrives. The body is parsed into BasicHttpResponse.
 * Timeouts go to onCancel and other failures to onFailure.
 */
package cn.solrira.api;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 更新个人信息接口回调
 */
class UpdateInfoHandler extends AsyncHttpResponseHandler {

	final UserApi api;

	UpdateInfoHandler(UserApi userApi) {
		api = userApi;
	}

	/**
	 * onFinish is forwarded as onStart, so the callback gets onStart after the request has
	 * completed.
	 */
	@Override
	public void onFinish() {

		AppUtils.logDebug("修改个人信息 ---->onFinish.....");
		api.modifyCallback.onStart();
	}

	@Override
	public void onFailure(Throwable error, String content) {

		AppUtils.logDebug("修改个人信息 ---->onFailure.....");
		if ((error.getCause() instanceof ConnectTimeoutException)
				|| (error instanceof SocketTimeoutException)) {
			api.modifyCallback.onCancel();
		} else {
			api.modifyCallback.onFailure(error, content);
		}
	}

	@Override
	public void onSuccess(String responseBody) {

		BasicHttpResponse bean;
		try {
			bean = new Gson()
					.fromJson(responseBody, BasicHttpResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			api.modifyCallback.onError(e);
			return;
		}
		if (bean != null) {
			if (bean.getIsok().equals("1")) {
				AppUtils.logDebug("修改标识" + bean.getIsok() + "--状态--"
						+ bean.getMsg());
				// Success delivers the fixed string "Success" rather than the parsed bean, because
				// modifyCallback is typed for String.
				api.modifyCallback.onSuccess("Success");
				return;
			}
			// For any other isok the server's msg is passed on as it is and may be null.
			api.modifyCallback.onStatus(bean.getMsg());
		} else {
			api.modifyCallback.onStatus("没有返回数据");
		}
	}

}
