/*
 * Parses the account-detail response into a ReturnMoneyDetaBean and reports the outcome through
 * the moneyDetailCallback of the given AccountApi. A flag of "1" passes the bean's result to
 * onSuccess, and any other flag becomes onStatus. Timeouts end in onCancel and other transport
 * errors in onFailure.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.ReturnMoneyDetaBean;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

 class AccountDetailHandler2 extends AsyncHttpResponseHandler {
	final AccountApi callback;

	AccountDetailHandler2(AccountApi callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(String json) {
		AppUtils.logDebug("JSON得到账户明细详情---->"+json);
		try {
			Gson gson = new Gson();
			// Any exception thrown while parsing or reading the bean is caught below and sent to
			// onError.
			ReturnMoneyDetaBean bean = gson.fromJson(json, ReturnMoneyDetaBean.class);
			if (bean != null) {
				if (bean.getIsok().equals("1")) {
					callback.moneyDetailCallback.onSuccess(bean.getResult());
				} else{
					// A message that is empty or the literal text "null" is reported as an empty
					// status string.
					if (!TextUtils.isEmpty(bean.getMsg())&& !"null".equals(bean.getMsg())) {
						callback.moneyDetailCallback.onStatus(bean.getMsg());
					} else {
						callback.moneyDetailCallback.onStatus("");
					}
				}
			} else {
				callback.moneyDetailCallback.onStatus("没有返回数据");
			}

		} catch (Exception e) {
			e.printStackTrace();
			callback.moneyDetailCallback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("得到账户明细详情---->onFailure.....responseBody："+ content);
		// A connect timeout is matched on the error's cause and a socket timeout on the error
		// itself; both go to onCancel rather than onFailure.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			callback.moneyDetailCallback.onCancel();
		} else {
			callback.moneyDetailCallback.onFailure(error, content);
		}
	}
}
