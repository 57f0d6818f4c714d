/*
 * Maps the order-submit reply to SubmitOrderCallback calls. An isok of "1" with a result object
 * goes to onSuccess; every other parsed reply goes to onSubmitError with a category from 1 to 4
 * and a message. The category comes from the result's numeric code b when it is positive,
 * otherwise it is 3 with the top-level msg. Parse errors go to onError, timeouts to onCancel and
 * other failures to onFailure with empty text, and the library's finish notification is forwarded
 * as callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.SubmitOrdersResultBean;
import cn.solrira.bean.SubmitOrdersResultInfo;
import cn.solrira.callback.SubmitOrderCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class SubmitOrderResponseHandler extends AsyncHttpResponseHandler {
    final SubmitOrderRequest request;
    final SubmitOrderCallback callback;

    SubmitOrderResponseHandler(SubmitOrderRequest request, SubmitOrderCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.logDebug("提交订单 fromJson---->" + response);
        try {
            Gson gson = new Gson();
            SubmitOrdersResultInfo orders = gson.fromJson(response, SubmitOrdersResultInfo.class);
            // A body that parses to null is reported through onError.
            if (orders == null)
                throw new JsonSyntaxException("empty response body");
            // Read before isok is checked because both the success and the error branches use it.
            SubmitOrdersResultBean result = orders.getResult();

            if (orders.getIsok().equals("1")) {
                // An isok of "1" with no result object falls to category 3 with the top-level message.
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onSubmitError(3, orders.getMsg());
                }
            } else {
                // Only a positive b is classified; a missing result or a b of zero or below falls
                // to category 3 with the top-level msg.
                if (result != null && result.getB() > 0) {
                    int b = result.getB();
                    String msg = "";
                    // The message prefers C when it is non-empty and otherwise uses A, which may
                    // itself be null or empty.
                    if (result.getC() != null && result.getC().length() > 0) {
                        msg = result.getC();
                    } else {
                        msg = result.getA();
                    }
                    // 按错误码归类错误类型
                    if (b == 2 || b == 29) {
                        callback.onSubmitError(1, msg);
                    } else if ((b >= 12 && b <= 14) || b == 25 || (b >= 35 && b <= 37)) {
                        callback.onSubmitError(2, msg);
                    } else if ((b >= 3 && b <= 11) || b == 16 || b == 19 || b == 20 || b == 23 || b == 24 || b == 26 || b == 28 || b == 30 || b == 31 || b == 34) {
                        callback.onSubmitError(3, msg);
                    } else if (b == 32 || b == 33 || b == 38 || b == 39) {
                        callback.onSubmitError(4, msg);
                    } else {
                        // Any positive code not listed above, such as 1, 17 or 40, is reported as
                        // category 1, the same as 2 and 29.
                        callback.onSubmitError(1, msg);
                    }
                } else {
                    callback.onSubmitError(3, orders.getMsg());
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable e, String content) {
        AppUtils.logDebug("提交订单---->onFailure....." + content);
        // Connect timeouts are detected through the cause and socket timeouts directly; both map
        // to onCancel.
        if (e.getCause() instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            // The response content is logged only; the callback gets an empty string.
            callback.onFailure(e, "");
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("提交订单---->onFinish.....");
        callback.onStart();
    }
}
