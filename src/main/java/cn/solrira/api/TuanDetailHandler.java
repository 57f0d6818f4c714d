/*
 * Parses the group-buy detail response into a TuanDetailBean with Gson and reports to the callback
 * given by TuanDetailRequest. An "isok" other than "1" gives onStatus with the message, where null
 * or "null" becomes "". An "isok" of "1" with a result gives onSuccess(TuanDetailInfo). A null
 * bean or result falls through to a fixed no-data status, and malformed JSON gives onError.
 * Timeouts go to onCancel, other failures to onFailure, and onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import cn.solrira.bean.TuanDetailBean;
import cn.solrira.bean.TuanDetailInfo;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Description: 搜索团购详情2期
 */
class TuanDetailHandler extends AsyncHttpResponseHandler {
    final TuanDetailRequest request;
    final ResultCallback callback;

    TuanDetailHandler(TuanDetailRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        try {
            AppUtils.logDebug("搜索团购详情2期fromJson---->" + content);
            TuanDetailBean bean = new Gson().fromJson(content, TuanDetailBean.class);
            if (null != bean) {
                // Only the exact string "1" means success.
                if (!bean.getIsok().equals("1")) {
                    String msg = "";
                    // Null or the literal "null" is replaced with ""; other messages pass through
                    // unchanged.
                    if (bean.getMsg() == null || bean.getMsg().equals("null")) {
                        msg = "";
                    } else {
                        msg = bean.getMsg();
                    }
                    callback.onStatus(msg);
                    return;
                }
                TuanDetailInfo list = bean.getResult();
                if (null != list) {
                    callback.onSuccess(list);
                    // The early returns keep the no-data status below from firing after a result
                    // has already been sent.
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
            return;
        }
        // Reached for a null bean, which Gson gives for an empty body, or for a success flag
        // without a result.
        callback.onStatus("没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("搜索团购详情2期------>onFailure.....responseBody：" + content);
        // The connect timeout is checked on the cause and the socket timeout on the top-level
        // error.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("搜索团购详情2期------>onFinish.....");
        callback.onStart();
    }
}
