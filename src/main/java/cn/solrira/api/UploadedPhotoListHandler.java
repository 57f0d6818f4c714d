/*
 * Parses the uploaded-photo list response from UserPhotoApi.loadUploadedPhotos. Unlike its sibling
 * handlers, it reports through owner.listener, the callback stored by the most recent
 * loadUploadedPhotos call. isok "1" sends the result to onSuccess, and other values send msg, or
 * "" when blank or "null", to onStatus. Parse exceptions go to onError, timeouts to onCancel, and
 * other failures to onFailure.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.IimageResult;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class UploadedPhotoListHandler extends AsyncHttpResponseHandler {
    final UserPhotoApi owner;

    UploadedPhotoListHandler(UserPhotoApi owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("JSON我的传图列表---->" + content);

        IimageResult info = null;
        try {
            info = new Gson().fromJson(content, IimageResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            owner.listener.onError(e);
            return;
        }

        if (info != null) {
            if (info.getIsok().equals("1")) {
                owner.listener.onSuccess(info.getResult());
            } else {
                if (TextUtils.isEmpty(info.getMsg())
                        || "null".equals(info.getMsg())) {
                    owner.listener.onStatus("");
                } else {
                    owner.listener.onStatus(info.getMsg());
                }
            }
        } else {
            // Gson returns null for an empty body, giving a fixed "no data" status.
            owner.listener.onStatus("没有返回数据");
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("我的传图列表---->onFailure.....responseBody：" + content);
        // 判断是否是超时造成的异常
        if (error.getCause() instanceof ConnectTimeoutException
                || error instanceof SocketTimeoutException) {
            owner.listener.onCancel();
        } else {
            owner.listener.onFailure(error, content);
        }
    }
}
