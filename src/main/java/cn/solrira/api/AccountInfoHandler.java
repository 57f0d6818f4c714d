/*
 * Turns the response of an account-info request into calls on the accountCallback of the
 * AccountApi passed in: parsed results, status messages, errors, timeouts and other failures. The
 * loopj HTTP client calls onSuccess or onFailure, and the handler keeps no state beyond that
 * AccountApi, from which it reads the callback each time.
 */
package cn.solrira.api;

import cn.solrira.bean.MyAccountBean;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class AccountInfoHandler extends AsyncHttpResponseHandler {

	AccountInfoHandler(AccountApi ci) {
		this.request = ci;
	}

	@Override
	public void onSuccess(String content) {
		AppUtils.logDebug("JSON得到账户信息" + "---->" + content);
		try {
			MyAccountBean myAccountBean = new Gson().fromJson(content,
					MyAccountBean.class);
			if (myAccountBean != null) {
				// A null isok would throw here; the broad catch below turns that into onError, as
				// it does for Gson parse errors.
				if (myAccountBean.getIsok().equals("1")) {
					request.accountCallback.onSuccess(myAccountBean.getResult());
				} else {
					request.accountCallback.onStatus("没有返回数据");
				}
			} else {
				request.accountCallback.onStatus("没有返回数据");
			}
		} catch (Exception e) {
			e.printStackTrace();
			request.accountCallback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("得到账户信息" + "---->onFailure.....responseBody：" + responseBody);
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			request.accountCallback.onCancel();
		} else {
			request.accountCallback.onFailure(error, responseBody);
		}
	}

	final AccountApi request;
}
