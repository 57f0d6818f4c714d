/*
 * Turns the result of the basic-info post into ResultCallback calls. A JSON body with isok "1"
 * goes to onSuccess, any other isok goes to onStatus with the server's msg, and a parse error goes
 * to onError. Connect and socket timeouts become onCancel, other failures become onFailure with
 * empty text, and the library's finish notification is forwarded as callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class BasicInfoResponseHandler extends AsyncHttpResponseHandler {
    final BasicInfoRequest request;
    final ResultCallback callback;

    BasicInfoResponseHandler(BasicInfoRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.logDebug("提交终端基本信息---->" + response);
        try {
            Gson gson = new Gson();
            BasicHttpResponse result = gson.fromJson(response, BasicHttpResponse.class);
            // A body that parses to null is reported through onError.
            if (result == null)
                throw new JsonSyntaxException("empty response body");
            // Only the exact string "1" counts as success; any other value, such as "0", sends the
            // server's msg to onStatus.
            if (result.getIsok().equals("1")) {
                AppUtils.logDebug("提交终端基本信息提交成功---->");
                callback.onSuccess(result);
            } else {
                callback.onStatus(result.getMsg());
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable e, String content) {
        AppUtils.logDebug("提交终端基本信息---->onFailure....." + content);
        // A connect timeout is recognised through the exception's cause and a socket timeout
        // through the exception itself; both become onCancel.
        if (e.getCause() instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            // The response body in content is only logged; the callback receives an empty string.
            callback.onFailure(e, "");
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("提交终端基本信息---->onFinish.....");
        callback.onStart();
    }
}
