/*
 * Parses the order-list response into AllSingleResult and reports to OrderApi's allOrdersCallback,
 * which OrderApi sets before sending.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.AllSingleResult;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class OrderListHandler extends AsyncHttpResponseHandler {
    final OrderApi api;

    OrderListHandler(OrderApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.logDebug("JSON得到全部订单---->" + response);
        try {
            AllSingleResult result = new Gson().fromJson(response, AllSingleResult.class);
            // Success needs isok "1" and a page count that is neither empty nor "0"; a response
            // with pages "0" goes to onStatus. A null result object throws and lands in onError.
            if (result != null && "1".equals(result.getIsok())
                    && !TextUtils.isEmpty(result.getResult().getPages())
                    && !result.getResult().getPages().equals("0")) {
                api.allOrdersCallback.onSuccess(result.getResult());
            } else {
                api.allOrdersCallback.onStatus("没有返回数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
            api.allOrdersCallback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String responseBody) {
        AppUtils.logDebug("得到全部订单---->onFailure.....responseBody：" + responseBody);
        // On a timeout the callback gets onFinish rather than onFailure or onCancel.
        if (throwable.getCause() instanceof ConnectTimeoutException || throwable instanceof SocketTimeoutException) {
            api.allOrdersCallback.onFinish();
        } else {
            api.allOrdersCallback.onFailure(throwable, responseBody);
        }
    }

    @Override
    public void onFinish() {
        api.allOrdersCallback.onStart();
    }
}
