/*
 * Turns the group-buy order detail response into a TuangOrderinfoBean and delivers its
 * TuangOrderInfo through the ResultCallback. Flag "1" with a result calls onSuccess, and a null
 * bean or null result gives the no-data status. Other flags report the server message, or an empty
 * string when it is empty or "null". Malformed JSON goes to onError, a connect or socket timeout
 * to onCancel, and any other request failure to onFailure.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.TuangOrderInfo;
import cn.solrira.bean.TuangOrderinfoBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class TuangOrderDetailHandler extends AsyncHttpResponseHandler {
	final TuangService service;
	final ResultCallback callback;
	TuangOrderDetailHandler(TuangService service, ResultCallback callback){
		this.service = service;
		this.callback = callback;
	}
	@Override
	public void onSuccess(String json) {
		AppUtils.logDebug("JSON得到团购订单详情---->"+json);
		try{
			Gson gson = new Gson();
			TuangOrderinfoBean ob = gson.fromJson(json, TuangOrderinfoBean.class);
			if(ob != null){
				if(ob.getIsok().equals("1")){
				TuangOrderInfo searchInfo = ob.getResult();
					if(searchInfo != null)
						callback.onSuccess(searchInfo);
					else
						callback.onStatus("没有返回数据");
				}else{
					// TextUtils.isEmpty covers both null and zero length, so only real text other
					// than "null" reaches the caller.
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
