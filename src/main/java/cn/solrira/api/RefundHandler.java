/*
 * Parses the refund reply into a RefunditemBean and reports it through the callback field of the
 * owning TuangService, not a callback of its own. That field is read at the moment each event
 * arrives, so the result goes to whatever callback the service holds then.
 */
package cn.solrira.api;

import cn.solrira.bean.RefunditemBean;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 退款 Handler
 *
 *
 */
class RefundHandler extends AsyncHttpResponseHandler {

    final TuangService controller;

    RefundHandler(TuangService controller) {
        this.controller = controller;
    }
    @Override
    public void onSuccess(String content) {
        AppUtils.logDebug("退款json ---->" + content);
        RefunditemBean bean;
        try {
            // Any RuntimeException from parsing, not only JsonSyntaxException, is reported as
            // onFailure together with the raw body.
            bean = new Gson().fromJson(content, RefunditemBean.class);
        } catch (RuntimeException e) {
            controller.callback.onFailure(e, content);
            return;
        }
        if(bean!=null){
            // Putting the literal first means a missing isok counts as not successful and does not
            // throw.
            if("1".equals(bean.getIsok())){
                controller.callback.onSuccess(bean);
            }else{
                controller.callback.onStatus(bean.getMsg());
            }
        }else{
            // A null bean, as from an empty body, is reported as a failure rather than as a status
            // message.
            controller.callback.onFailure(new Exception("empty response"), content);
        }

    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("退款 ---->onFailure.....");
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {// 超时
            controller.callback.onCancel();
        } else { // 失败
            controller.callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("退款 ---->onFinish.....");
        controller.callback.onStart();
    }
}
