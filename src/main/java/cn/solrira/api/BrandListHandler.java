/*
 * Turns the hotel brand list response, fetched through KeyWordApi, into ResultCallback events.
 * Gson maps the body onto KeyWordBean. An isok of "1" with a result list delivers that list, while
 * a missing bean, a missing list or any other isok becomes a status message. Timeouts report
 * onCancel, other transport errors report onFailure, and completion is passed to the callback's
 * onStart.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.KeyWordBean;
import cn.solrira.bean.KeyWordInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;

class BrandListHandler extends AsyncHttpResponseHandler {

    final KeyWordApi request;

    final ResultCallback callback;

    BrandListHandler(KeyWordApi request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        try {
            AppUtils.logDebug("酒店品牌列表 fromJson---->" + content);
            Gson gson = new Gson();
            KeyWordBean keyWordBean = gson.fromJson(content,
                    KeyWordBean.class);
            // Gson returns null for a null body, so that case reaches the fixed status text at the
            // end rather than onError.
            if (keyWordBean != null) {
                if (keyWordBean.getIsok().equals("1")) {
                    ArrayList<KeyWordInfo> keyWordInfoList = keyWordBean.getResult();
                    if (keyWordInfoList != null) {
                        callback.onSuccess(keyWordInfoList);
                    } else {
                        callback.onStatus("没有返回数据");
                    }
                } else {
                    // A blank msg and the literal text "null" are both reduced to an empty status
                    // string, so the word null does not reach the callback.
                    if (TextUtils.isEmpty(keyWordBean.getMsg()) || "null".equals(keyWordBean.getMsg())) {
                        callback.onStatus("");
                    } else {
                        callback.onStatus(keyWordBean.getMsg());
                    }
                }
            } else {
                callback.onStatus("没有返回数据");
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("酒店品牌列表---->onFailure.....responseBody：" + content);
        if ((error.getCause() instanceof ConnectTimeoutException)
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("酒店品牌列表---->onFinish.....");
        callback.onStart();
    }

}
