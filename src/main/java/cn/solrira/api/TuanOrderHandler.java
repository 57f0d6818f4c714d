/*
 * Parses the reply to a group-buy order submission into a TuanOrdersResultBean with Gson and
 * reports to the callback from TuanOrderRequest. An "isok" of "1" gives onSuccess with the result,
 * or onStatus("") if there is no result. Any other "isok" gives onStatus with the message, where
 * null or "null" becomes "". A null bean gives onError with a JsonSyntaxException, and so does
 * malformed JSON. Timeouts map to onCancel, other failures to onFailure with an empty body, and
 * onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import cn.solrira.bean.TuanOrdersResultBean;
import cn.solrira.bean.TuanOrdersResultInfo;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Description: 提交团购订单
 */
class TuanOrderHandler extends AsyncHttpResponseHandler {
    final TuanOrderRequest request;
    final ResultCallback callback;

    TuanOrderHandler(TuanOrderRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("提交团购订单 fromJson---->" + content);
        try {
            TuanOrdersResultBean regist = (new Gson()).fromJson(content, TuanOrdersResultBean.class);
            if (regist != null) {
                // The result is read before the flag check but is used only when isok is "1".
                TuanOrdersResultInfo result = regist.getResult();
                if (regist.getIsok().equals("1")) {
                    if (result != null) {
                        callback.onSuccess(result);
                    } else {
                        // A success flag with no result gives an empty status instead of falling
                        // through to a no-data message.
                        callback.onStatus("");
                    }
                } else {
                    String msg = "";
                    if (regist.getMsg() == null || regist.getMsg().equals("null")) {
                        msg = "";
                    } else {
                        msg = regist.getMsg();
                    }
                    callback.onStatus(msg);
                }
            } else {
                // Gson returns null for an empty body; this is reported as a JsonSyntaxException
                // with the message "empty response".
                callback.onError(new JsonSyntaxException("empty response"));
            }

        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("提交团购订单---->onFailure....." + content);
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            // The response body is logged above but replaced with "" in the callback.
            callback.onFailure(error, "");
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("提交团购订单---->onFinish.....");
        callback.onStart();
    }
}
