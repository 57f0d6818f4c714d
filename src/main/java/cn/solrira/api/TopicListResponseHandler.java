/*
 * Parses the topic-list reply into a TinyFindBean and reports it through the callback. An isok
 * other than "1" goes to onStatus with the server's msg unchanged. A null bean or a missing result
 * falls through to a fixed no-data status, and parse errors go to onError. Timeouts become
 * onCancel, other failures become onFailure with the response content, and the library's finish
 * notification is forwarded as callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.TinyFindBean;
import cn.solrira.bean.TinyFindInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class TopicListResponseHandler extends AsyncHttpResponseHandler {
    final TopicListRequest request;
    final ResultCallback callback;

    TopicListResponseHandler(TopicListRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.logDebug("根据城市id获取微发现列表 fromJson---->" + response);
        try {
            Gson gson = new Gson();
            TinyFindBean tinyFindBean = gson.fromJson(response, TinyFindBean.class);
            if (tinyFindBean != null) {
                if (!tinyFindBean.getIsok().equals("1")) {
                    // Unlike the suggestion handler, the message is passed through unfiltered, so
                    // it may be null, empty or the text "null".
                    callback.onStatus(tinyFindBean.getMsg());
                    return;
                }
                TinyFindInfo topicInfo = tinyFindBean.getResult();
                if (topicInfo != null) {
                    callback.onSuccess(topicInfo);
                    // The returns make sure each reply produces exactly one callback result.
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
            return;
        }
        // Reached when the body parses to null or isok is "1" but there is no result object.
        callback.onStatus("根据城市id获取微发现列表 没有返回数据");
    }

    @Override
    public void onFailure(Throwable e, String content) {
        AppUtils.logDebug("根据城市id获取微发现列表---->onFailure.....");
        if (e.getCause() instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            // The response content is passed to the callback here but is not logged.
            callback.onFailure(e, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("根据城市id获取微发现列表---->onFinish.....");
        callback.onStart();
    }

}
