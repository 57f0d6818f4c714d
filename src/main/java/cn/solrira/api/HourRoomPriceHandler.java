/*
 * Handles the hourly-room price response for HourRoomPriceApi, always reporting to whatever
 * callback owner.listener holds when the response arrives. Parsed JSON with isok "1" and a
 * non-null result goes to onSuccess, and other isok values pass msg unchanged to onStatus. A null
 * bean or null result falls through to a fixed "no data" status. Timeouts go to onCancel, other
 * failures to onFailure, and the library's onFinish is forwarded as onStart.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import cn.solrira.bean.HourHouseTypeBean;
import cn.solrira.bean.HourHouseTypeItem;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.conn.ConnectTimeoutException;

class HourRoomPriceHandler extends AsyncHttpResponseHandler {
    final HourRoomPriceApi owner;

    HourRoomPriceHandler(HourRoomPriceApi owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("钟点房价格 fromJson---->" + content);

        try {
            Gson parser = new Gson();
            HourHouseTypeBean info = parser.fromJson(content, HourHouseTypeBean.class);
            if (info != null) {
                if (info.getIsok().equals("1")) {
                    ArrayList<HourHouseTypeItem> result = info.getResult();
                    if (result != null) {
                        owner.listener.onSuccess(result);
                        return;
                    }
                } else {
                    owner.listener.onStatus(info.getMsg());
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            owner.listener.onError(e);
            return;
        }
        // Reached when fromJson returns null for an empty body, or when isok is "1" but the result
        // list is null.
        owner.listener.onStatus("钟点房价格 没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("钟点房价格---->onFailure.....");
        // 判断是否是超时造成的异常
        if (error.getCause() instanceof ConnectTimeoutException
                || error instanceof SocketTimeoutException) {
            owner.listener.onCancel();
        } else {
            owner.listener.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("钟点房价格---->onFinish.....");
        owner.listener.onStart();
    }
}
