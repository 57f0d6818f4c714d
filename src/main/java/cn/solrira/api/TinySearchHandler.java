/*
 * Parses the keyword suggestion search response into a TinySearchBean with Gson and reports to the
 * ResultCallback given by TinySearchRequest. An "isok" other than "1" sends a cleaned message to
 * onStatus, and an "isok" of "1" with a result sends the TinySearchInfo to onSuccess. A null bean
 * or a null result falls through to a fixed no-data status, and malformed JSON goes to onError.
 * Timeouts become onCancel, other failures onFailure, and onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.TinySearchBean;
import cn.solrira.bean.TinySearchInfo;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Description: 微攻略联想搜索列表 Data解析
 */
class TinySearchHandler extends AsyncHttpResponseHandler {
    final TinySearchRequest request;
    final ResultCallback callback;

    TinySearchHandler(TinySearchRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        try {
            AppUtils.logDebug("微攻略联联想搜索列表 fromJson---->" + content);
            TinySearchBean bean = new Gson().fromJson(content, TinySearchBean.class);
            if (null != bean) {
                // Only the exact string "1" counts as success.
                if (!bean.getIsok().equals("1")) {
                    String msg = "";
                    // An empty message, a null message or the literal text "null" becomes "", so
                    // onStatus never receives null.
                    if (TextUtils.isEmpty(bean.getMsg()) || "null".equals(bean.getMsg())) {
                        msg = "";
                    } else {
                        msg = bean.getMsg();
                    }
                    callback.onStatus(msg);
                    // Returning here and after onSuccess keeps the no-data status at the end from
                    // being sent as a second callback.
                    return;
                }
                TinySearchInfo list = bean.getResult();
                if (null != list) {
                    callback.onSuccess(list);
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
            return;
        }
        // Reached when Gson yields null, as it does for an empty body, or when isok is "1" but
        // there is no result.
        callback.onStatus("没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("微攻略联联想搜索列表---->onFailure.....responseBody：" + content);
        // The connect timeout is checked on the cause and the socket timeout on the error itself;
        // both go to onCancel.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("微攻略联联想搜索列表---->onFinish.....");
        callback.onStart();
    }
}
