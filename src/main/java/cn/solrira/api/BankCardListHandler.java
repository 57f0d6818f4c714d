/*
 * Turns the bank card list response of a request started by UserCardApi.getBankCards into calls on
 * that api's bankCardCallback. Gson parses the body. An isok of "1" with a non-empty result list
 * yields onSuccess, and other outcomes go to onStatus with a message or an empty string. Parse or
 * runtime errors go to onError, and transport failures become onCancel for timeouts and onFailure
 * otherwise.
 */
package cn.solrira.api;

import com.google.gson.Gson;
import android.text.TextUtils;

import cn.solrira.bean.BankeResule;
import cn.solrira.util.AppUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

class BankCardListHandler extends AsyncHttpResponseHandler {
    /**
     * The callback is read from owner on every event, so a newer getBankCards call that replaces
     * bankCardCallback also receives this request's results.
     */
    final UserCardApi owner;

    BankCardListHandler(UserCardApi owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("JSON得到全银行卡---->" + content);
        Gson gson = new Gson();

        try {
            BankeResule resule = gson.fromJson(content, BankeResule.class);
            // Gson returns null for an empty body, which lands in the no-data branch below.
            if (resule != null) {
                if (resule.getIsok().equals("1")) {
                    List list = resule.getResult();
                    if (list != null && list.size() > 0) {
                        owner.bankCardCallback.onSuccess(resule);
                    } else {
                        owner.bankCardCallback.onStatus("");
                    }
                } else {
                    // A msg that is empty or the literal text "null" is reported as an empty
                    // status string.
                    if (!TextUtils.isEmpty(resule.getMsg()) && !"null".equals(resule.getMsg())) {
                        owner.bankCardCallback.onStatus(resule.getMsg());
                    } else {
                        owner.bankCardCallback.onStatus("");
                    }
                }
            } else {
                owner.bankCardCallback.onStatus("信用卡 没有返回数据");
            }

        } catch (Exception e) {
            e.printStackTrace();
            owner.bankCardCallback.onError(e);
        }

    }


    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("银行卡列表---->onFailure.....responseBody：" + content);
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            owner.bankCardCallback.onCancel();
        } else {
            owner.bankCardCallback.onFailure(error, content);
        }
    }
}
