/*
 * Parses the profile reply into MyPsersonBean and reports through the personCallback field of the
 * UserApi it was built with. That field is read when the reply arrives, so the callback from the
 * latest fetchPersonInfo call is the one notified. Timeouts go to onCancel and other failures to
 * onFailure.
 */
package cn.solrira.api;

import cn.solrira.bean.MyPsersonBean;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 处理个人信息相关接口回调
 */
class PersonInfoHandler extends AsyncHttpResponseHandler {

	final UserApi api;

	PersonInfoHandler(UserApi userApi) {
		api = userApi;
	}

	@Override
	public void onSuccess(String responseBody) {

		AppUtils.logDebug("JSON得到得到个人资料---->" + responseBody);
		MyPsersonBean bean;
		try {
			bean = new Gson().fromJson(responseBody, MyPsersonBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			api.personCallback.onError(e);
			return;
		}
		if (bean != null) {
			if (bean.getIsok().equals("1")) {
				// Only the inner result is delivered, matching the MyPerson type of
				// personCallback, not the wrapper bean.
				api.personCallback.onSuccess(bean.getResult());
				return;
			}
			// On this path a null server message becomes an empty status string, so the callback
			// receives no null here.
			api.personCallback.onStatus(bean.getMsg() != null ? bean.getMsg() : "");
		} else {
			api.personCallback.onStatus("没有返回数据");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {

		AppUtils.logDebug("得到个人资料---->onFailure.....responseBody：" + content);
		// Connect timeouts are matched on the cause and socket timeouts on the error itself.
		if ((error.getCause() instanceof ConnectTimeoutException)
				|| (error instanceof SocketTimeoutException)) {
			api.personCallback.onCancel();
		} else {
			api.personCallback.onFailure(error, content);
		}
	}
}
