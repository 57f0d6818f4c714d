/*
 * Parses the launch-image response into OpenImagResult and reports it to the callback that
 * AppMiscService passed in.
 */
package cn.solrira.api;

import cn.solrira.bean.OpenImagResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 开机启动图
 * 
 */
class OpenImageHandler extends AsyncHttpResponseHandler{
	
	final ResultCallback callback;
	
	final AppMiscService owner;
	
	OpenImageHandler(AppMiscService owner,ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String content) {
		try {
			AppUtils.logDebug("JSON得到开机启动图片信息---->"+content);
			OpenImagResult openImagResult = new Gson().fromJson(content, OpenImagResult.class);
			if (openImagResult != null) {
				if (openImagResult.getIsok().equals("1")) {
					// The whole parsed object goes to onSuccess when isok is 1.
					this.callback.onSuccess(openImagResult);
				} else {
					// Null, empty and literal null messages all become an empty status.
					if (openImagResult.getMsg() != null && !"".equals(openImagResult.getMsg()) && !"null".equals(openImagResult.getMsg())) {
						this.callback.onStatus(openImagResult.getMsg());
					} else {
						this.callback.onStatus("");
					}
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
		AppUtils.logDebug("得到得到开机启动图片信息---->onFailure.....responseBody："+content);
		// Timeouts go to onCancel, and other failures to onFailure with the body.
		if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
			this.callback.onCancel();
		} else {
			this.callback.onFailure(error, content);
		}
	}
	
	@Override
	public void onFinish() {
		// After success or failure, completion is signalled through onStart.
		this.callback.onStart();
	}

}
