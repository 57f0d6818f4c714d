/*
 * Turns the add-guest response into UsualPeopleEditBean and reports the outcome to the callback
 * supplied by UserService.
 */
package cn.solrira.api;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import cn.solrira.bean.UsualPeopleEditBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Http请求处理类
 */
class UsualPeopleAddHandler extends AsyncHttpResponseHandler {
    /**
     * Raw ResultCallback, so onSuccess receives the bean without a type check.
     */
    final ResultCallback callback;
    final UserService owner;

    UsualPeopleAddHandler(UserService owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            UsualPeopleEditBean datas = new Gson().fromJson(response, UsualPeopleEditBean.class);
            if (datas != null) {
                // isok "1" means success; otherwise the server's msg is shown through onStatus.
                if (datas.getIsok().equals("1")) {
                    callback.onSuccess(datas);
                } else {
                    callback.onStatus(datas.getMsg());
                }
            } else {
                callback.onStatus("没有返回数据");
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String error_msg) {
        AppUtils.logDebug("添加入住人---->onFailure.....");
        // Timeouts go to onCancel, other failures to onFailure with the server text.
        if (throwable.getCause() instanceof ConnectTimeoutException || throwable instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            callback.onFailure(throwable, error_msg);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("添加入住人---->onFinish.....");
        callback.onStart();
    }

}
