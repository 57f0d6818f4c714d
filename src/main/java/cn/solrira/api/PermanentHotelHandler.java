/*
 * Turns the permanent-hotel response of a request started by UserCardApi.getPermanentHotels into
 * calls on that api's hotelCallback. A body with isok "1" passes its result to onSuccess as is,
 * even if null. Other flags give onStatus with the server message or an empty string, and a null
 * parse gives a no-data status.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.CzHomeBean;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class PermanentHotelHandler extends AsyncHttpResponseHandler {
    /**
     * hotelCallback is read at event time, so it reflects whichever callback the latest
     * getPermanentHotels call set.
     */
    final UserCardApi owner;

    PermanentHotelHandler(UserCardApi owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("JSON得到常住酒店---->" + content);
        Gson gson = new Gson();

        try {
            CzHomeBean bean = gson.fromJson(content, CzHomeBean.class);
            if (bean != null) {
                if (bean.getIsok().equals("1")) {
                    owner.hotelCallback.onSuccess(bean.getResult());
                } else {
                    if (!TextUtils.isEmpty(bean.getMsg()) && !"null".equals(bean.getMsg())) {
                        owner.hotelCallback.onStatus(bean.getMsg());
                    } else {
                        owner.hotelCallback.onStatus("");
                    }
                }
            } else {
                owner.hotelCallback.onStatus("没有返回数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.hotelCallback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("常住酒店---->onFailure.....responseBody：" + content);
        // Connect timeouts are detected on the cause and socket timeouts on the error itself; both
        // become onCancel.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            owner.hotelCallback.onCancel();
        } else {
            owner.hotelCallback.onFailure(error, content);
        }
    }
}
