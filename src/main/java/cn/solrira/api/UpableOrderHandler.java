/*
 * Parses the uploadable-orders response from UserPhotoApi.loadUploadableOrders and reports to the
 * callback it was built with. Any exception thrown during parsing prints its stack trace and goes
 * to onError. An isok of "1" passes the bean's result to onSuccess. Other values pass msg to
 * onStatus, with a blank or literal "null" message turned into "". Timeouts become onCancel and
 * other failures become onFailure.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.UpableOrderResult;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class UpableOrderHandler extends AsyncHttpResponseHandler {
    final UserPhotoApi owner;
    final ResultCallback callback;

    UpableOrderHandler(UserPhotoApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("用户可上传的酒店类别--->" + content);

        UpableOrderResult info = null;
        try {
            info = new Gson().fromJson(content,
                    UpableOrderResult.class);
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
            // Gson returns null for an empty body, which ends here with a fixed "no data" status.
            callback.onStatus("没有返回数据");
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("用户可上传的酒店类别---->onFailure.....responseBody："
                + content);

        // 判断是否是超时造成的异常
        if (error.getCause() instanceof ConnectTimeoutException
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }
}
