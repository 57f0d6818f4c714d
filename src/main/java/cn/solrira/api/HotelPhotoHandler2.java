/*
 * Parses the JSON body of the per-hotel photo request sent by UserPhotoApi.loadHotelPhotos and
 * reports the outcome to the ResultCallback it was built with. Any exception thrown while parsing
 * goes to onError. An isok of "1" sends the bean's result to onSuccess, and any other isok sends
 * the server message to onStatus. Network failures are split into timeouts, sent to onCancel, and
 * all other errors, sent to onFailure.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.HotelPhotoBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class HotelPhotoHandler2 extends AsyncHttpResponseHandler {
    final UserPhotoApi owner;
    final ResultCallback callback;

    HotelPhotoHandler2(UserPhotoApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("用户单个酒店对应订单上传的图片列表(瀑布流子页面)--->" + content);

        HotelPhotoBean info = null;
        try {
            Gson parser = new Gson();
            info = parser.fromJson(content, HotelPhotoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e);
            return;
        }

        if (info != null) {
            if (info.getIsok().equals("1")) {
                callback.onSuccess(info.getResult());
            } else {
                // A blank message or the literal text "null" is replaced by an empty string, so
                // the callback never displays the word "null".
                if (TextUtils.isEmpty(info.getMsg())
                        || "null".equals(info.getMsg())) {
                    callback.onStatus("");
                } else {
                    callback.onStatus(info.getMsg());
                }
            }
        } else {
            // Gson returns null for an empty response body, and that case ends here with a fixed
            // "no data" status.
            callback.onStatus("没有返回数据");
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("用户单个酒店对应订单上传的图片列表(瀑布流子页面)---->onFailure.....responseBody："
                + content);

        // 判断是否是超时造成的异常
        if (error.getCause() instanceof ConnectTimeoutException
                || error instanceof SocketTimeoutException) {
            // A connect timeout is detected on the error's cause, while a socket timeout is
            // detected on the error itself. Both are treated as a cancellation rather than a
            // failure.
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }
}
