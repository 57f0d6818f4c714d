/*
 * Handles the keyword-list response from KeyWordApi.loadKeyWords and reports to the callback given
 * at construction. isok "1" with a non-null list goes to onSuccess. Any other isok sends msg to
 * onStatus, replaced by "" when it is blank or the text "null". A JSON syntax error goes to
 * onError, and a null bean or null list ends at the fixed "no data" status. Timeouts go to
 * onCancel, other network errors go to onFailure, and the library's onFinish is forwarded as
 * onStart.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.KeyWordBean;
import cn.solrira.bean.KeyWordInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;

class KeyWordHandler extends AsyncHttpResponseHandler {
    final KeyWordApi owner;
    final ResultCallback callback;

    KeyWordHandler(KeyWordApi api, ResultCallback callback) {
        this.owner = api;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        try {
            AppUtils.logDebug("关键词列表 fromJson---->" + content);
            Gson parser = new Gson();
            KeyWordBean info = parser.fromJson(content, KeyWordBean.class);
            if (info != null) {
                if (info.getIsok().equals("1")) {
                    ArrayList<KeyWordInfo> result = info.getResult();
                    if (result != null) {
                        callback.onSuccess(result);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(info.getMsg())
                            || "null".equals(info.getMsg())) {
                        callback.onStatus("");
                    } else {
                        callback.onStatus(info.getMsg());
                    }
                    // Returns here so a non-success status is not followed by the fallback "no
                    // data" status below.
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
            return;
        }
        // Reached when Gson returns null for an empty body, or when isok is "1" with a null result
        // list.
        callback.onStatus("没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("关键词列表---->onFailure.....responseBody：" + content);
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
        AppUtils.logDebug("关键词列表---->onFinish.....");
        callback.onStart();
    }
}
