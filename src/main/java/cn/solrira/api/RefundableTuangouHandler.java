/*
 * Parses a reply into a TuangouRefunBean and reports it to the given ResultCallback. On success
 * the whole bean goes to onSuccess. On rejection the server's msg is tidied before it goes to
 * onStatus. Parse errors, an empty body and network failures each take their own callback path,
 * and this handler adds no onFinish step.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.TuangouRefunBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 查询用户 可  退 入住已 参与   团购 Receive Handler
 *
 *
 */
class RefundableTuangouHandler extends AsyncHttpResponseHandler {

    final TuangService controller;
    final ResultCallback callback;

    RefundableTuangouHandler(TuangService controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("JSON得到可退团购劵---->" + content);
        try {
            TuangouRefunBean bean = new Gson().fromJson(content,
                    TuangouRefunBean.class);
            if (bean != null) {
                if (!bean.getIsok().equals("1")) {
                    // 错误状态信息显示
                    if (!TextUtils.isEmpty(bean.getMsg()) && !"null".equals(bean.getMsg())) {
                        callback.onStatus(bean.getMsg());
                    } else {
                        callback.onStatus("");
                    }
                    return;
                }
                // 返回数据显示
                callback.onSuccess(bean);
                return;
            }
        } catch(JsonSyntaxException e){
            callback.onError(e);
            return;
        }
        // Reached only when Gson returns null, as it does for an empty body.
        callback.onStatus("没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("得到可退团购劵---->onFailure.....responseBody：" + content);
        // A wrapped connect timeout or a direct socket timeout becomes onCancel; other errors
        // become onFailure with the raw body.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {// 超时
            callback.onCancel();
        } else { // 失 败
            callback.onFailure(error, content);
        }
    }
}
