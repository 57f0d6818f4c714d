/*
 * Parses a reply into a TuangHpleRestult wrapper and sends its nested TuangHple to the given
 * ResultCallback. A rejected reply has its msg tidied before it goes to onStatus. A null wrapper,
 * or a success with no nested result, ends in a fixed status string. Bad JSON and network failures
 * take their own callback paths, and no onFinish step is added.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.TuangHple;
import cn.solrira.bean.TuangHpleRestult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 团购帮助 Receive Handler
 *
 *
 */
class TuangouHelpHandler extends AsyncHttpResponseHandler {

    final TuangService controller;
    final ResultCallback callback;

    TuangouHelpHandler(TuangService controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("JSON得到团购帮助---->" + content);
        try {
            TuangHpleRestult tuangHpleRestul = new Gson().fromJson(content,
                    TuangHpleRestult.class);
            if(tuangHpleRestul!=null){
                if (!tuangHpleRestul.getIsok().equals("1")) {
                    // 错误状态信息显示
                    if (!TextUtils.isEmpty(tuangHpleRestul.getMsg()) && !"null".equals(tuangHpleRestul.getMsg())) {
                        callback.onStatus(tuangHpleRestul.getMsg());
                    } else {
                        callback.onStatus("");
                    }
                    return;
                }
                // 返回数据显示
                TuangHple tuangHple= tuangHpleRestul.getResult();
                if(tuangHple!=null){
                    callback.onSuccess(tuangHple);
                    return;
                }
            }
        } catch(JsonSyntaxException e){
            callback.onError(e);
            return;
        }
        // This fallback reuses the request's own label from the log lines instead of a no-data
        // message; it is reached for a null wrapper or a missing nested result.
        callback.onStatus("得到团购帮助");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("得到团购帮助---->onFailure.....responseBody：" + content);
        // A wrapped connect timeout or a direct socket timeout becomes onCancel; other errors
        // become onFailure with the raw body.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {// 超时
            callback.onCancel();
        } else { // 失 败
            callback.onFailure(error, content);
        }
    }
}
