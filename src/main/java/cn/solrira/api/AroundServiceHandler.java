/*
 * Turns the hotel-surroundings response into a list of AroundServiceItem and reports it to the
 * callback given by HotelAroundService.
 */
package cn.solrira.api;

import cn.solrira.bean.AroundServiceBean;
import cn.solrira.bean.AroundServiceItem;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 查看酒店周边
 *
 */
class AroundServiceHandler extends AsyncHttpResponseHandler {

	final ResultCallback callback;
	
	final HotelAroundService owner;
	
	AroundServiceHandler(HotelAroundService owner, ResultCallback callback){
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			// A body that is not valid JSON for AroundServiceBean throws JsonSyntaxException, the
			// only exception caught here.
			AroundServiceBean aroundServiceBean = new Gson().fromJson(content, AroundServiceBean.class);
			if(aroundServiceBean != null){
				ArrayList<AroundServiceItem> item = aroundServiceBean.getResult();
				// A parsed bean without a result list is reported as a status message rather than
				// success.
				if (item != null) {
					this.callback.onSuccess(item);
				} else {
					this.callback.onStatus("没有返回数据");
				}
			} else {
				this.callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException error) {
			this.callback.onError(error);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Connect and socket timeouts are reported as onCancel. Every other failure goes to
		// onFailure with the body.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			this.callback.onCancel();
		} else {
			this.callback.onFailure(error, content);
		}
		AppUtils.logDebug("酒店周边---->onFailure.....");
	}
	
	@Override
	public void onFinish() {
		AppUtils.logDebug("酒店周边---->onFinish.....");
		// Completion, after success or failure, is signalled to the callback through onStart.
		this.callback.onStart();
	}
}
