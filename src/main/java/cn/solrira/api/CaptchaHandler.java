/*
 * Turns the raw reply of the SMS code request into calls on the given ResultCallback. onSuccess
 * parses the body with Gson into a UserCenterBean and routes it by its isok flag, and onFailure
 * separates timeouts from other failures.
 */
package cn.solrira.api;

import cn.solrira.bean.UserCenterBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class CaptchaHandler extends AsyncHttpResponseHandler {
    final UserService service;
    final ResultCallback callback;

    CaptchaHandler(UserService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        try{
            // A body that Gson turns into null, such as an empty string, falls through to the
            // no-data status at the end; malformed JSON goes to onError instead.
            UserCenterBean bean=new Gson().fromJson(content,UserCenterBean.class);
            if(bean!=null){
                // Only the exact string "1" counts as success; any other value passes the server's
                // msg to onStatus.
                if(bean.getIsok().equals("1")){
                    callback.onSuccess(bean);
                }else{
                    callback.onStatus(bean.getMsg());
                }
                return;
            }
        }catch(JsonSyntaxException e){
            callback.onError(e);
            return;
        }
        callback.onStatus("没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("requestSendCaptchaSms---->onFailure.....");
        // A connect timeout arrives wrapped, so its cause is tested, while a socket read timeout
        // is the error itself; both go to onCancel, not onFailure.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {// 超时
            callback.onCancel();
        } else { // 失败
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("requestSendCaptchaSms---->onFinish.....");
        callback.onStart();
    }
}
