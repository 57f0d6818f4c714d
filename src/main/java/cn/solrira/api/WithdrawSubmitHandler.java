/*
 * Handles the withdrawal-submit response and reports to the callback passed in, not to an
 * AccountApi field; the owner reference is held alongside it. Each response is parsed into
 * BasicHttpResponse and mapped to onSuccess, onStatus or onError.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class WithdrawSubmitHandler extends AsyncHttpResponseHandler {

    final AccountApi owner;
    final ResultCallback callback;

    WithdrawSubmitHandler(AccountApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            BasicHttpResponse result = new Gson().fromJson(response, BasicHttpResponse.class);
            if (result != null) {
                // isok "1" sends the server msg to onSuccess.
                if (result.getIsok().equals("1")) {
                    if (result != null)
                        callback.onSuccess(result.getMsg());
                } else {
                    // A blank msg or the literal text "null" becomes an empty status string.
                    if (TextUtils.isEmpty(result.getMsg()) || "null".equals(result.getMsg()))
                        callback.onStatus("");
                    else
                        callback.onStatus(result.getMsg());
                }
            } else {
                callback.onStatus("没有返回数据");
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String errorMsg) {
        // Timeouts map to onCancel; the debug log is written after the callback has run.
        if (throwable.getCause() instanceof ConnectTimeoutException || throwable instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(throwable, errorMsg);
        }
        AppUtils.logDebug("提现提交----->onFailure.....");
    }

    @Override
    public void onFinish() {
        // When the request ends, after success or failure, the callback's onStart is called.
        AppUtils.logDebug("提现提交----->onFinish.....");
        callback.onStart();
    }
}
