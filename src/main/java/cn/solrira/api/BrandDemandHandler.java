/*
 * Parses the hour-room brand or facility list response with Gson and reports it to the
 * ResultCallback given at construction. onSuccess returns early in three cases: the list is
 * delivered, a server message is sent, or a parse error is reported. Every other path, such as a
 * null bean or isok "1" with a null result, falls through to the fixed status message at the end.
 * Timeouts go to onCancel, other failures go to onFailure, and onFinish forwards to onStart.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.HourBrandDemadItem;
import cn.solrira.bean.HourBrandDemandBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 获取钟点房品牌，设施要求列表
 * 
 */
class BrandDemandHandler extends AsyncHttpResponseHandler {
	BrandDemandHandler(HourRoomRequest request,
			ResultCallback callback) {
		this.owner = request;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			AppUtils.logDebug("钟点房品牌or设施要求列表" + " fromJson---->" + content);
			HourBrandDemandBean brandDemandBean = new Gson().fromJson(
					content, HourBrandDemandBean.class);
			if (brandDemandBean != null) {
				if (brandDemandBean.getIsok().equals("1")) {
					ArrayList<HourBrandDemadItem> brandDemadItemList = brandDemandBean
							.getResult();
					if (brandDemadItemList != null) {
						callback.onSuccess(brandDemadItemList);
						return;
					}
				} else {
					// An empty msg or the literal text "null" is reported as an empty status
					// rather than passed on.
					if (TextUtils.isEmpty(brandDemandBean.getMsg())
							|| "null".equals(brandDemandBean.getMsg())) {
						callback.onStatus("");
					} else {
						callback.onStatus(brandDemandBean.getMsg());
					}
					return;
				}
			}
		} catch (JsonSyntaxException e) {
			callback.onError(e);
			return;
		}
		callback.onStatus("没有返回数据");
	}

	@Override
	public void onFailure(Throwable error, String responseBody) {
		AppUtils.logDebug("钟点房品牌or设施要求列表" + "---->onFailure.....responseBody："
				+ responseBody);
		// ConnectTimeoutException is checked as the cause of the error, while
		// SocketTimeoutException is checked on the error itself.
		if (error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, responseBody);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("钟点房品牌or设施要求列表" + "---->onFinish.....");
		callback.onStart();
	}

	final HourRoomRequest owner;
	final ResultCallback callback;
}
