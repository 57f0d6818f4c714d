/*
 * Parses the withdrawal verification-code response into BasicHttpResponse and reports to
 * AccountApi's withdrawCallback field, which is read only when the response arrives, so AccountApi
 * must set it before sending.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class WithdrawCodeHandler extends AsyncHttpResponseHandler {

    final AccountApi owner;

    WithdrawCodeHandler(AccountApi owner) {
        this.owner = owner;
    }


    @Override
    public void onSuccess(String response) {
        AppUtils.logDebug("JSON得到提现验证码---->" + response);
        try {
            BasicHttpResponse result = new Gson().fromJson(response, BasicHttpResponse.class);
            if (result != null) {
                // isok "1" passes the server msg to onSuccess.
                if (result.getIsok().equals("1")) {
                    owner.withdrawCallback.onSuccess(result.getMsg());
                } else {
                    // A blank msg or the literal text "null" is reported as an empty status
                    // string, so that text never reaches the user.
                    if (TextUtils.isEmpty(result.getMsg()) || "null".equals(result.getMsg()))
                        owner.withdrawCallback.onStatus("");
                    else
                        owner.withdrawCallback.onStatus(result.getMsg());
                }
            } else {
                owner.withdrawCallback.onStatus("没有返回数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.withdrawCallback.onError(e);
        }
    }

    @Override
    public void onFailure(Throwable throwable, String responseBody) {
        AppUtils.logDebug("得到提现验证码---->onFailure.....responseBody：" + responseBody);
        // Connect and socket timeouts become onCancel; other failures keep the response body.
        if (throwable.getCause() instanceof ConnectTimeoutException || throwable instanceof SocketTimeoutException) {
            owner.withdrawCallback.onCancel();
        } else {
            owner.withdrawCallback.onFailure(throwable, responseBody);
        }
    }
}
