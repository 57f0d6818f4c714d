/*
 * Handles the statistics-report response from HourRoomPriceApi.postVerInfo, parsing the body as
 * BasicHttpResponse. With isok "1", the server's msg is passed to onSuccess as the String result.
 * Otherwise msg goes to onStatus unchanged, with no blank or "null" filtering. JSON syntax errors
 * reach onError and a null parse reaches the fixed no-data status. Timeouts go to onCancel, other
 * failures to onFailure, and onFinish is forwarded as onStart.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class PostVerInfoHandler extends AsyncHttpResponseHandler {
    final HourRoomPriceApi owner;
    final ResultCallback callback;

    PostVerInfoHandler(HourRoomPriceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("postVerInfo fromJson---->" + content);
        try {
            Gson parser = new Gson();
            BasicHttpResponse info = parser.fromJson(content, BasicHttpResponse.class);
            if (info != null) {
                if (info.getIsok().equals("1")) {
                    // 成功
                    callback.onSuccess(info.getMsg());
                    return;
                } else {
                    // 失败
                    callback.onStatus(info.getMsg());
                }
                return;
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
            return;
        }
        // Only reached when fromJson returns null, as it does for an empty body.
        callback.onStatus("postVerInfo 没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("postVerInfo---->onFailure.....");
        // 判断是否是超时造成的异常
        if (error.getCause() instanceof ConnectTimeoutException
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("postVerInfo---->onFinish.....");
        callback.onStart();
    }
}
