/*
 * Decodes the response to MessageRequest.checkCanComment, which checks comment eligibility for an
 * order, and forwards it to a ResultCallback. Gson maps the body onto IsCommentBean. An isok of
 * "1" passes its result to onSuccess, and any other value passes msg to onStatus. Timeouts map to
 * onCancel, other failures map to onFailure, and completion maps to the callback's onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.IsCommentBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class CommentCheckHandler extends AsyncHttpResponseHandler {

    final MessageRequest request;

    final ResultCallback callback;

    CommentCheckHandler(MessageRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("订单是否可点评 fromJson---->" + content);
        try {
            Gson gson = new Gson();
            IsCommentBean isCommentBean = gson.fromJson(content,
                    IsCommentBean.class);
            if (isCommentBean != null) {
                if (isCommentBean.getIsok().equals("1")) {
                    // The result is handed over without a null check, so a success reply with no
                    // result field reaches onSuccess as null.
                    callback.onSuccess(isCommentBean.getResult());
                } else {
                    callback.onStatus(isCommentBean.getMsg());
                }
            } else {
                // An absent body is treated as a parse error rather than as a status message, so
                // callers see it through onError.
                callback.onError(new JsonSyntaxException("empty response"));
            }

        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("订单是否可点评---->onFailure.....");
        if ((error.getCause() instanceof ConnectTimeoutException)
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("订单是否可点评---->onFinish.....");
        callback.onStart();
    }

}
