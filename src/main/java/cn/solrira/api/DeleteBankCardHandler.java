/*
 * Handles the response to the delete-card POST sent by UserCardApi.deleteBankCard and reports
 * through the api's deleteCallback. Gson parses the body into a BasicHttpResponse. An isok of "1"
 * yields onSuccess("Success"), other flags yield onStatus with the server message or an empty
 * string, and thrown exceptions go to onError. A connect or socket timeout goes to onCancel, while
 * other failures go to onFailure.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class DeleteBankCardHandler extends AsyncHttpResponseHandler {
    final UserCardApi owner;
    final ResultCallback callback;

    DeleteBankCardHandler(UserCardApi owner, ResultCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        Gson gson = new Gson();

        try {
            BasicHttpResponse resule = gson.fromJson(content, BasicHttpResponse.class);
            if (resule != null) {
                if (resule.getIsok().equals("1")) {
                    owner.deleteCallback.onSuccess("Success");

                } else {
                    // A msg that is empty or the literal text "null" is sent as an empty status.
                    if (!TextUtils.isEmpty(resule.getMsg()) && !"null".equals(resule.getMsg())) {
                        owner.deleteCallback.onStatus(resule.getMsg());
                    } else {
                        owner.deleteCallback.onStatus("");
                    }
                }
            } else {
                callback.onStatus("没有返回数据");
            }

        } catch (Exception e) {
            e.printStackTrace();
            owner.deleteCallback.onError(e);
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("删除银行卡 ---->onFailure.....");
        // The timeout test checks the cause for connect timeouts but the error itself for socket
        // timeouts.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            owner.deleteCallback.onCancel();
        } else {
            owner.deleteCallback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("删除银行卡 ---->onFinish.....");
        owner.deleteCallback.onStart();
    }
}
