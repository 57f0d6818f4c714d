/*
 * Turns the group-buy order list response into a TuangOrderBean and passes its TuangOrderResult to
 * the ResultCallback. A flag of "1" with a result is a success, and a missing bean or result gives
 * the no-data status. Other flags forward the server message, emptied when it is blank or "null".
 * JSON syntax errors go to onError, connect or socket timeouts to onCancel and remaining failures
 * to onFailure.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.TuangOrderBean;
import cn.solrira.bean.TuangOrderResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class TuangOrderListHandler extends AsyncHttpResponseHandler {
	final TuangService service;
	final ResultCallback callback;
	TuangOrderListHandler(TuangService service, ResultCallback callback){
		this.service = service;
		this.callback = callback;
	}
	@Override
	public void onSuccess(String json) {
		AppUtils.logDebug("JSON得到团购订单列表---->"+json);
		try{
			Gson gson = new Gson();
			TuangOrderBean ob = gson.fromJson(json, TuangOrderBean.class);
			if(ob != null){
				if(ob.getIsok().equals("1")){
					TuangOrderResult list = ob.getResult();
					// A success flag without a result is reported as a status, so onSuccess here
					// always receives a non-null list.
					if(list != null)
						callback.onSuccess(list);
					else
						callback.onStatus("没有返回数据");
				}else{
					if (!TextUtils.isEmpty(ob.getMsg())&& !"null".equals(ob.getMsg())) {
						callback.onStatus(ob.getMsg());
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
		AppUtils.logDebug("得到团购订单列表---->onFailure.....responseBody："+content);
		if(error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException){
			callback.onCancel();
		}else{
			callback.onFailure(error, content);
		}
	}
}
