/*
 * Handles the destination-list response for HomeApi. The JSON body becomes a HomeAddresResule, and
 * only a result with isok "1" and a non-empty list reaches onSuccess. Every other reply becomes a
 * status text, an onError call or a timeout cancel.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.HomeAddresResule;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

class DestinationListHandler extends AsyncHttpResponseHandler {

	final HomeApi owner;
	ResultCallback callback;

	DestinationListHandler(HomeApi owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		AppUtils.logDebug("JSON得到目的地---->" + content);
		// The broad catch sends any exception raised while parsing or dispatching to onError,
		// including one thrown inside the callback's own onSuccess or onStatus.
		try {
			HomeAddresResule hotels = new Gson().fromJson(content, HomeAddresResule.class);
			if(null != hotels) {
				if (hotels.getIsok().equals("1")) {
					List destinations = hotels.getResult();
					// An ok response whose list is null or empty is reported as an empty status
					// rather than a success.
					if(null != destinations && destinations.size() > 0) {
						callback.onSuccess(hotels);
					} else {
						callback.onStatus("");
					}
				} else {
					if(!TextUtils.isEmpty(hotels.getMsg()) && !"null".equals(hotels.getMsg())) {
						callback.onStatus(hotels.getMsg());
					} else {
						callback.onStatus("");
					}
				}
			} else {
				callback.onStatus("得到目的地");
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("得到目的地列表---->onFailure.....responseBody：" + content);
		if(error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			callback.onCancel();
		} else {
			callback.onFailure(error, content);
		}
	}

}
