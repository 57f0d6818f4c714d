/*
 * Handles the reply to the latitude/longitude lookup sent by LocationCityRequest and produces a
 * LocationCityInfo for the ResultCallback. Gson maps the body onto LocationCityBean. Only an isok
 * of "1" with a non-null data object reaches onSuccess; every other outcome becomes a status
 * message or an error. Timeouts become onCancel, other failures become onFailure, and completion
 * triggers the callback's onStart.
 */
package cn.solrira.api;

import cn.solrira.bean.LocationCityBean;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class LocationCityHandler extends AsyncHttpResponseHandler {

    final LocationCityRequest request;

    final ResultCallback callback;

    LocationCityHandler(LocationCityRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("根据经纬度获取地址和城市 fromJson---->" + content);
        try {
            Gson gson = new Gson();
            LocationCityBean cityBean = gson.fromJson(content,
                    LocationCityBean.class);
            // A null bean, for example from a null body, and a null data object produce the same
            // status text, so callers cannot tell them apart.
            if (cityBean != null) {
                if (cityBean.getIsok().equals("1")) {
                    LocationCityInfo cityInfo = cityBean.getData();
                    if (cityInfo != null) {
                        callback.onSuccess(cityInfo);
                    } else {
                        callback.onStatus("根据经纬度获取地址和城市 没有返回数据");
                    }
                } else {
                    callback.onStatus(cityBean.getMsg());
                }
            } else {
                callback.onStatus("根据经纬度获取地址和城市 没有返回数据");
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("根据经纬度获取地址和城市---->onFailure.....");
        // Connect timeouts are matched on the wrapped cause and read timeouts on the error itself.
        // Both are reported as onCancel rather than onFailure.
        if ((error.getCause() instanceof ConnectTimeoutException)
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("根据经纬度获取地址和城市---->onFinish.....");
        callback.onStart();
    }

}
