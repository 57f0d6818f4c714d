/*
 * Routes the holiday-order-detail response to HolidayApi's holidayOrderInfoCallback field. The
 * field is read at every event rather than captured, so events reach whichever callback is set
 * there at that moment. A parsed HolidaysInfoBean with isok "1" hands only its result to
 * onSuccess. Other outcomes become status text, onError, onCancel or onFailure.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.HolidaysInfoBean;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class  HolidayOrderDetailHandler extends AsyncHttpResponseHandler {

	final HolidayApi manager;
	HolidayOrderDetailHandler(HolidayApi manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(String content) {
		HolidaysInfoBean info = null;
		try {
			AppUtils.logDebug("度假订单详情---->" + content);
			info = new Gson().fromJson(content, HolidaysInfoBean.class);
			// An empty body makes Gson return null, which lands in the fixed no-data status.
			if(info != null) {
				if (info.getIsok().equals("1")) {
					manager.holidayOrderInfoCallback.onSuccess(info.getResult());
				} else {
					// A message that is empty or the literal text null is replaced by an empty
					// status.
					if(!TextUtils.isEmpty(info.getMsg()) && !"null".equals(info.getMsg())) {
						manager.holidayOrderInfoCallback.onStatus(info.getMsg());
					} else {
						manager.holidayOrderInfoCallback.onStatus("");
					}
				}
			} else {
				manager.holidayOrderInfoCallback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			manager.holidayOrderInfoCallback.onError(e);
		}

	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("度假订单详情------>onFailure.....responseBody：" + content);
		// Connect timeouts arrive as the cause and socket timeouts as the error itself; both go to
		// onCancel.
		if(error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			manager.holidayOrderInfoCallback.onCancel();
		} else {
			manager.holidayOrderInfoCallback.onFailure(error, content);
		}
	}
	
	@Override
	public void onFinish() {
		AppUtils.logDebug("度假订单详情------>onFinish.....");
		manager.holidayOrderInfoCallback.onStart();
	}
	
}
