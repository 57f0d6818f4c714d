/*
 * Turns the account-detail reply into calls on the cashFlowCallback of the AccountApi passed in.
 * On success the body is parsed with Gson into ReturnCashFlowResult and sorted into a result, a
 * status message or an error. On transport failure, timeouts go to onCancel and every other
 * failure goes to onFailure.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.ReturnCashFlowResult;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 处理个人中心---我的账户---账户明细　回调
 */
class AccountDetailHandler extends AsyncHttpResponseHandler {

	/**
	 * The field is read when the reply arrives, so whichever callback AccountApi holds at that
	 * moment is the one notified.
	 */
	final AccountApi callback;
	
	AccountDetailHandler(AccountApi accountApi) {
		callback = accountApi;
	}

	@Override
	public void onSuccess(String responseBody) {
		
		ReturnCashFlowResult bean;
		AppUtils.logDebug("JSON得到账户明细---->" + responseBody);
		try {
			bean = new Gson().fromJson(responseBody, ReturnCashFlowResult.class);
			if (bean != null) {
				if (bean.getIsok().equals("1")) {
					// A successful reply whose result reports pages "0" counts as empty, so it
					// becomes a status message instead of a result.
					if (!bean.getResult().getPages().equals("0")) {
						callback.cashFlowCallback.onSuccess(bean.getResult());
						return;
					} else {
						callback.cashFlowCallback.onStatus("没有找到您的账户明细！");
					}
					return;
				}
				// The server's msg is forwarded unless it is empty or the literal text "null"; in
				// those cases an empty status is sent.
				if (!TextUtils.isEmpty(bean.getMsg())
						&& !"null".equals(bean.getMsg())) {
					callback.cashFlowCallback.onStatus(bean.getMsg());
				} else
					callback.cashFlowCallback.onStatus("");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.cashFlowCallback.onError(e);
			return;
		}
		// Reached only when Gson returns null, as it does for an empty body.
		callback.cashFlowCallback.onStatus("没有返回数据");
	}

	@Override
	public void onFailure(Throwable error, String content) {
		
		AppUtils.logDebug("得到账户明细---->onFailure.....responseBody" + "：" + content);
		// A connect timeout arrives as the cause of the error and a socket timeout as the error
		// itself.
		if ((error.getCause() instanceof ConnectTimeoutException)
				|| (error instanceof SocketTimeoutException)) {
			callback.cashFlowCallback.onCancel();
		} else {
			callback.cashFlowCallback.onFailure(error, content);
		}
	}
}
