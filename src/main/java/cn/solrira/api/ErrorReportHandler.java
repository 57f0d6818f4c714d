/*
 * Reports the outcome of an error-report POST made by ErrorReportRequest to the callback given at
 * construction. A parsed body with isok "1" is handed to onSuccess, and any other flag sends the
 * server msg to onStatus. Malformed JSON goes to onError, timeouts become onCancel and other
 * transport failures go to onFailure.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import cn.solrira.bean.CollectErrorBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class ErrorReportHandler extends AsyncHttpResponseHandler {

    final ErrorReportRequest owner;
    /**
     * Results go to this stored callback rather than to a field on owner, so a later
     * sendErrorReport does not redirect them.
     */
    final ResultCallback callback;

    ErrorReportHandler(ErrorReportRequest owner, ResultCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        Gson gson = new Gson();
        try {
            CollectErrorBean bean = gson.fromJson(content, CollectErrorBean.class);
            if (bean != null) {
                if (bean.getIsok().equals("1")) {
                    if (bean != null) {
                        callback.onSuccess(bean);
                    }
                } else {
                    // The msg is passed through unfiltered, so it may be null or the text "null".
                    callback.onStatus(bean.getMsg());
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
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
        AppUtils.logDebug("错误收集---->onFailure.....");
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("错误收集---->onFinish.....");
        callback.onStart();
    }
}
