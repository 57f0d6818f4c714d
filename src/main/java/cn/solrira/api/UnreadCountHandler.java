package cn.solrira.api;

import cn.solrira.bean.MessageNoReadBean;
import cn.solrira.bean.MessageNoReadInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class UnreadCountHandler extends AsyncHttpResponseHandler {

    final MessageRequest request;

    final ResultCallback callback;

    UnreadCountHandler(MessageRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("获取未读消息个数 fromJson---->" + content);
        try {
            Gson gson = new Gson();
            MessageNoReadBean messageNoReadBean = gson.fromJson(content,
                    MessageNoReadBean.class);
            if (messageNoReadBean != null) {
                if (messageNoReadBean.getIsok().equals("1")) {
                    MessageNoReadInfo messageNoReadInfo = messageNoReadBean
                            .getResult();
                    if (messageNoReadInfo != null) {
                        callback.onSuccess(messageNoReadInfo);
                    } else {
                        callback.onStatus("没有返回数据");
                    }
                } else {
                    callback.onStatus(messageNoReadBean.getMsg());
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
        AppUtils.logDebug("获取未读消息个数---->onFailure.....");
        if ((error.getCause() instanceof ConnectTimeoutException)
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("获取未读消息个数---->onFinish.....");
        callback.onStart();
    }

}
