/*
 * Parses the uploadable-hotel list response from UserPhotoApi.loadUploadableHotels into
 * UploadResult and reports to the callback it was built with. Any parsing exception prints its
 * stack trace and goes to onError. An isok of "1" sends the result to onSuccess. Other values send
 * msg to onStatus, where a blank or "null" message becomes "". Timeouts map to onCancel and other
 * failures map to onFailure.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.UploadResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class UploadableHotelHandler extends AsyncHttpResponseHandler {
    final UserPhotoApi owner;
    final ResultCallback callback;

    UploadableHotelHandler(UserPhotoApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("JSON可上传酒店列表--->" + content);

        UploadResult info = null;
        try {
            Gson parser = new Gson();
            info = parser.fromJson(content, UploadResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
            return;
        }

        if (info != null) {
            if (info.getIsok().equals("1")) {
                callback.onSuccess(info.getResult());
            } else {
                if (TextUtils.isEmpty(info.getMsg())
                        || "null".equals(info.getMsg())) {
                    callback.onStatus("");
                } else {
                    callback.onStatus(info.getMsg());
                }
            }
        } else {
            // Gson returns null for an empty body, which is reported as a fixed "no data" status.
            callback.onStatus("没有返回数据");
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("可上传酒店列表---->onFailure.....responseBody：" + content);
        // 判断是否是超时造成的异常
        if (error.getCause() instanceof ConnectTimeoutException
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }
}
