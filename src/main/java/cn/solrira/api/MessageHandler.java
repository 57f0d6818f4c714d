/*
 * Parses the response to MessageRequest.getAllMessages into a MessageBean and reports it through a
 * ResultCallback. A decoded bean with isok "1" is passed whole to onSuccess, any other isok sends
 * its msg to onStatus, and a null bean or malformed JSON goes to onError. Timeouts become
 * onCancel, other failures become onFailure, and completion calls the callback's onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.MessageBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class MessageHandler extends AsyncHttpResponseHandler {

    final MessageRequest request;

    final ResultCallback callback;

    MessageHandler(MessageRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("获取消息所有信息 fromJson---->" + content);
        try {
            Gson gson = new Gson();
            MessageBean messageBean = gson.fromJson(content, MessageBean.class);
            // Gson yields null for a null body. That case is turned into a JsonSyntaxException, so
            // callers see one error type for both missing and malformed content.
            if (messageBean != null) {
                if (messageBean.getIsok().equals("1")) {
                    callback.onSuccess(messageBean);
                } else {
                    callback.onStatus(messageBean.getMsg());
                }
            } else {
                callback.onError(new JsonSyntaxException("empty response"));
            }

        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("获取消息所有信息---->onFailure.....");
        if ((error.getCause() instanceof ConnectTimeoutException)
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("获取消息所有信息---->onFinish.....");
        callback.onStart();
    }

}
