/*
 * Parses the strategy home page response into a TinyStrategyBean with Gson and reports to the
 * callback passed from TinyStrategyRequest.loadStrategy. An "isok" of "1" with a result gives
 * onSuccess(TinyStrategyInfo), and any other "isok" gives onStatus with the server message. A null
 * bean or result falls through to a fixed no-data status, and malformed JSON gives onError.
 * Timeouts map to onCancel, other failures to onFailure, and onFinish forwards to
 * callback.onStart.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import cn.solrira.bean.TinyStrategyBean;
import cn.solrira.bean.TinyStrategyInfo;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Description: 微攻略首页 Data解析
 */
class TinyStrategyHandler extends AsyncHttpResponseHandler {
    final TinyStrategyRequest request;
    final ResultCallback callback;

    TinyStrategyHandler(TinyStrategyRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug(" 微攻略首页 fromJson---->" + content);
        try {
            TinyStrategyBean bean = new Gson().fromJson(content, TinyStrategyBean.class);
            if (null != bean) {
                if (!bean.getIsok().equals("1")) {
                    // The message is passed on without the empty or "null" cleanup used by the
                    // search handler, so onStatus receives exactly what getMsg returns.
                    callback.onStatus(bean.getMsg());
                    return;
                }
                TinyStrategyInfo list = bean.getResult();
                if (null != list) {
                    callback.onSuccess(list);
                    // Each branch returns so that only one callback fires per response.
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
            return;
        }
        // Reached for a null bean, for example from an empty body, or for isok "1" with no result.
        callback.onStatus(" 微攻略首页， 没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug(" 微攻略首页---->onFailure.....");
        // A connect timeout is detected through the cause and a socket timeout on the error
        // itself.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug(" 微攻略首页---->onFinish.....");
        callback.onStart();
    }
}
