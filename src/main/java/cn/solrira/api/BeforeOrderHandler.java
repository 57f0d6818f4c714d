/*
 * Handles the reply to the check made before the group-buy order page opens. It parses the JSON
 * into a TuanbeforeOrderBean and routes it to the ResultCallback. Flag "1" with a non-null result
 * goes to onSuccess, and a missing bean or result becomes the no-data status. Other flags report
 * the server message, with null or "null" mapped to an empty string. Malformed JSON goes to
 * onError, timeouts to onCancel and other transport errors to onFailure, and the library's finish
 * event calls the callback's onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.TuanbeforeOrderBean;
import cn.solrira.bean.TuanbeforeOrderInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 跳转下单页联网核对信息
 */
class BeforeOrderHandler extends AsyncHttpResponseHandler{
	final BeforeOrderService service;
	final ResultCallback callback;
	
	BeforeOrderHandler(BeforeOrderService service, ResultCallback callback){
		this.service = service;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String result) {
		try{
			AppUtils.logDebug("跳下单页联网核对信息fromJson---->"+result);
			Gson gson = new Gson();
			TuanbeforeOrderBean bean = gson.fromJson(result, TuanbeforeOrderBean.class);
			if(bean != null){
				if(bean.getIsok().equals("1")){
					TuanbeforeOrderInfo info = bean.getResult();
					if(info != null)
						callback.onSuccess(info);
					else
						callback.onStatus("没有返回数据");
				}else{
					String msg = (bean.getMsg() == null || bean.getMsg().equals("null"))?"":bean.getMsg();
					callback.onStatus(msg);
				}
			}else{
				callback.onStatus("没有返回数据");
			}
		}catch (JsonSyntaxException e){
			callback.onError(e);
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("跳下单页联网核对信息------>onFailure.....responseBody："+content);
		if(error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException){
			callback.onCancel();
		}else{
			callback.onFailure(error, content);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("跳下单页联网核对信息------>onFinish.....");
		callback.onStart();
	}
}
