/*
 * Handles the reply to hiding a group-buy order, parsed into a BasicHttpResponse that carries only
 * a flag and a message. On flag "1" the message itself is the success value given to onSuccess, or
 * the no-data status if it is null. Other flags send the server message to onStatus, with empty or
 * "null" text sent as an empty string. Malformed JSON goes to onError, timeouts to onCancel and
 * other transport errors to onFailure.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class HideOrderHandler extends AsyncHttpResponseHandler {
	final TuangService service;
	final ResultCallback callback;
	HideOrderHandler(TuangService service, ResultCallback callback){
		this.service = service;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(String json) {
		AppUtils.logDebug("JSON得到团购订单隐藏---->"+json);
		try{
			Gson gson = new Gson();
			BasicHttpResponse hr = gson.fromJson(json, BasicHttpResponse.class);
			if(hr != null){
				if(hr.getIsok().equals("1")){
					String msg = hr.getMsg();
					if(msg != null)
						callback.onSuccess(msg);
					else
						callback.onStatus("没有返回数据");
				}else{
					if (!TextUtils.isEmpty(hr.getMsg())&& !"null".equals(hr.getMsg())) {
						callback.onStatus(hr.getMsg());
					} else {
						callback.onStatus("");
					}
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
		AppUtils.logDebug("得到团购订单隐藏---->onFailure.....responseBody："+content);
		if(error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException){
			callback.onCancel();
		}else{
			callback.onFailure(error, content);
		}
	}
}
