/*
 * Handles the reply of the registration POST sent by UserService.register. It follows the same
 * steps as the login reply: parse into UserinfoFromLogin, require isok to be "1", then pass only
 * the nested UserInfo to onSuccess. Rejection, a missing user, bad JSON and network errors each
 * reach a separate callback method.
 */
package cn.solrira.api;

import cn.solrira.bean.UserInfo;
import cn.solrira.bean.UserinfoFromLogin;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class RegisterHandler extends AsyncHttpResponseHandler {

    final UserService service;
    final ResultCallback callback;

    RegisterHandler(UserService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String content) {
        // 处理返回数据
        try{
            UserinfoFromLogin userinfo = new Gson().fromJson(content, UserinfoFromLogin.class);
            if(userinfo!=null){
                // Any isok other than "1" stops here with the server's msg passed to onStatus.
                if(!userinfo.getIsok().equals("1")){
                    callback.onStatus(userinfo.getMsg());
                    return;
                }
                UserInfo info = userinfo.getUserinfo();
                // With a success flag but no user object, control falls through to the no-data
                // status below.
                if(info!=null){
                    callback.onSuccess(info);
                    return;
                }
            }
        }catch(JsonSyntaxException e){
            callback.onError(e);
            return;
        }
        callback.onStatus("没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("register---->onFailure.....");
        // Timeouts, whether a wrapped connect timeout or a socket read timeout, are reported as
        // onCancel; other errors go to onFailure.
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {// 超时
            callback.onCancel();
        } else { // 失败
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("register---->onFinish.....");
        callback.onStart();
    }

}
