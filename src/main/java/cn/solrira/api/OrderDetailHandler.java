/*
 * Parses the order-detail response into AllSingleInfoBean and reports to OrderApi's
 * orderInfoCallback, reading that field only when the response arrives.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import cn.solrira.bean.AllSingleInfoBean;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class OrderDetailHandler extends AsyncHttpResponseHandler {
    final OrderApi api;

    OrderDetailHandler(OrderApi api) {
        this.api = api;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.logDebug("JSON得到全部订单---->" + response);
        try {
            AllSingleInfoBean datas = new Gson().fromJson(response, AllSingleInfoBean.class);
            // Success needs isok equal to "1"; a null isok throws, and the catch below turns that
            // into onError.
            if (datas != null && datas.getIsok().equals("1")) {
                api.orderInfoCallback.onSuccess(datas);
            } else {
                api.orderInfoCallback.onStatus("没有返回数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
            api.orderInfoCallback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String responseBody) {
        AppUtils.logDebug("搜索酒店列表---->onFailure.....responseBody：" + responseBody);
        // Connect and socket timeouts are reported as onCancel instead of onFailure, so the caller
        // can tell them apart from server errors.
        if (throwable.getCause() instanceof ConnectTimeoutException || throwable instanceof SocketTimeoutException) {
            api.orderInfoCallback.onCancel();
        } else {
            api.orderInfoCallback.onFailure(throwable, responseBody);
        }
    }
}
