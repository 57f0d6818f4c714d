/*
 * Parses the itinerary search response into a TripOrderBean with Gson and reports to the callback
 * from TripOrderRequest. An "isok" other than "1" sends the message to onStatus, with null or
 * "null" turned into "". An "isok" of "1" with a result sends TripOrderInfo to onSuccess. A null
 * bean or result falls through to a fixed no-data status, and a JsonSyntaxException goes to
 * onError. Timeouts become onCancel, other errors onFailure, and onFinish forwards to
 * callback.onStart.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import cn.solrira.bean.TripOrderBean;
import cn.solrira.bean.TripOrderInfo;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Description: 搜索行程单
 */
class TripOrderHandler extends AsyncHttpResponseHandler {
    final TripOrderRequest request;
    final ResultCallback callback;

    TripOrderHandler(TripOrderRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        try {
            AppUtils.logDebug("搜索行程单 fromJson---->" + content);
            TripOrderBean bean = new Gson().fromJson(content, TripOrderBean.class);
            if (null != bean) {
                // Only the exact string "1" is treated as success.
                if (!bean.getIsok().equals("1")) {
                    String msg = "";
                    // A null message or the text "null" becomes ""; any other message, including
                    // "", passes unchanged.
                    if (bean.getMsg() == null || bean.getMsg().equals("null")) {
                        msg = "";
                    } else {
                        msg = bean.getMsg();
                    }
                    callback.onStatus(msg);
                    return;
                }
                TripOrderInfo list = bean.getResult();
                if (null != list) {
                    // The returns make sure that only one callback fires for each response.
                    callback.onSuccess(list);
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
            return;
        }
        // Reached when Gson returns null, for example for an empty body, or when isok is "1"
        // without a result.
        callback.onStatus("没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {

        AppUtils.logDebug("搜索行程单------>onFailure.....responseBody：" + content);
        // A connect timeout is found through the cause and a socket timeout on the error itself;
        // both map to onCancel.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("搜索行程单------>onFinish.....");
        callback.onStart();
    }
}
