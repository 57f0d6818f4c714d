/*
 * Receives the response to the activity-list request built in MessageRequest and reports it to a
 * ResultCallback. The body is read as a plain JSON object: its "isok" field picks success or
 * status, and its "msg" string is what the callback receives either way. Network failures are
 * split into timeouts and other errors, and completion is forwarded to the callback's onStart.
 */
package cn.solrira.api;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityListHandler extends AsyncHttpResponseHandler {

    final MessageRequest request;

    final ResultCallback callback;

    ActivityListHandler(MessageRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("获取活动列表 fromJson---->" + content);
        try {
            JSONObject jsonObject = new JSONObject(content);

            // getString throws JSONException when either key is absent, and that case goes to
            // onError below.
            String strIsok = jsonObject.getString("isok");
            String strMsg = jsonObject.getString("msg");

            // Only the exact string "1" counts as success, so {"isok":"1","msg":"ok"} gives
            // onSuccess("ok"), and any other isok gives onStatus with the same msg.
            if (strIsok.equals("1")) {
                callback.onSuccess(strMsg);
            } else {
                callback.onStatus(strMsg);
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e);
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("修改修改获取活动列表---->onFailure.....");
        if ((error.getCause() instanceof ConnectTimeoutException)
                || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("修改修改获取活动列表---->onFinish.....");
        callback.onStart();
    }

}
