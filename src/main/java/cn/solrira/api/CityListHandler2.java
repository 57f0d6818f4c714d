/*
 * Handles the response to the destination city list request made by
 * TinyStrategyRequest.loadCityList and reports to a ResultCallback<String>. A successful body is
 * read as JSON: an "isok" of "1" passes the raw body string to onSuccess, any other value passes
 * the "msg" text to onStatus, and a parse error goes to onError. Timeouts become onCancel, other
 * transport errors become onFailure, and onFinish forwards to callback.onStart.
 */
package cn.solrira.api;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 选择目的地--城市列表
 */
class CityListHandler2 extends AsyncHttpResponseHandler {
    final ResultCallback callback;
    final TinyStrategyRequest request;

    CityListHandler2(TinyStrategyRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        try {
            // getString throws JSONException when "isok" or "msg" is missing, so a body without
            // "msg" ends in onError even when isok is "1".
            JSONObject jsonObject = new JSONObject(content);
                String isok = jsonObject.getString("isok");
                String msg = jsonObject.getString("msg");
                if (isok.equals("1")) {
                    callback.onSuccess(content);
                } else {
                    callback.onStatus(msg);
                }

        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("微攻略选择目的地---->onFailure.....");
        // The connect timeout is tested on the wrapped cause, while the socket timeout is tested
        // on the error itself.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("微攻略选择目的地---->onFinish.....");
        callback.onStart();
    }
}
