/*
 * Decodes the paged, typed message list requested by MessageRequest.getMessageTypes and forwards
 * it to a ResultCallback. Gson maps the body onto MessageResultBean. An isok of "1" with a
 * non-null result delivers that MessageInfo, and an isok of "1" with no result gives a fixed
 * status text. Other isok values give the server msg, and a null bean or bad JSON gives onError.
 * Timeouts become onCancel, other failures become onFailure, and completion calls the callback's
 * onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.MessageInfo;
import cn.solrira.bean.MessageResultBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class MessageTypeHandler extends AsyncHttpResponseHandler {

    final MessageRequest request;

    final ResultCallback callback;

    MessageTypeHandler(MessageRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("获取消息分类信息 fromJson---->" + content);
        try {
            Gson gson = new Gson();
            MessageResultBean messageResultBean = gson.fromJson(content,
                    MessageResultBean.class);
            if (messageResultBean != null) {
                // Success requires the exact string "1" and a non-null result. Only then is the
                // inner MessageInfo, not the wrapper bean, passed on.
                if (messageResultBean.getIsok().equals("1")) {
                    MessageInfo messageInfo = messageResultBean.getResult();
                    if (messageInfo != null) {
                        callback.onSuccess(messageInfo);
                    } else {
                        callback.onStatus("没有返回数据");
                    }
                } else {
                    callback.onStatus(messageResultBean.getMsg());
                }
            } else {
                // A null bean, as Gson returns for a null body, is reported as a parse error
                // rather than as a status.
                callback.onError(new JsonSyntaxException("empty response"));
            }

        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("获取消息分类信息---->onFailure.....");
        if ((error.getCause() instanceof ConnectTimeoutException)
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("获取消息分类信息---->onFinish.....");
        callback.onStart();
    }

}
