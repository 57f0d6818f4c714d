/*
 * Turns hotel search replies into calls on the ResultCallback passed in by HotelSearchApi. The
 * body is parsed into SearchHotelBean. An isok other than "1" becomes a status message, and a
 * result that is present is handed to onSuccess as SearchHotelInfo. Transport failures split into
 * timeouts, which go to onCancel, and everything else, which goes to onFailure.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.SearchHotelBean;
import cn.solrira.bean.SearchHotelInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class HotelSearchHandler extends AsyncHttpResponseHandler {

    final HotelSearchApi api;
    final ResultCallback callback;
    
    HotelSearchHandler(HotelSearchApi hotelSearchApi, ResultCallback callback){
        this.api = hotelSearchApi;
        this.callback = callback;
    }

    /**
     * Forwarded as onStart, so the callback sees onStart only after the reply has been handled.
     */
    @Override
    public void onFinish() {

        AppUtils.logDebug("搜索酒店列表---->onFinish.....");
        callback.onStart();
    }

    @Override
    public void onFailure(Throwable error, String content) {

        AppUtils.logDebug("搜索酒店列表---->onFailure.....responseBody" + "：" + content);
        // Connect timeouts are matched through the cause and socket timeouts on the error itself.
        if ((error.getCause() instanceof ConnectTimeoutException) || (error instanceof SocketTimeoutException)) {
            callback.onCancel();
        } else {
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onSuccess(String content) {
        SearchHotelBean bean;
        try {
            AppUtils.logDebug("搜索酒店列表 fromJson---->" + content);
            // Only JsonSyntaxException is caught below, so malformed JSON alone is reported
            // through onError.
            bean = new Gson().fromJson(content, SearchHotelBean.class);
            if (bean != null) {
                if (!bean.getIsok().equals("1")) {
                    // The server's msg is forwarded unless it is empty or the literal "null";
                    // otherwise an empty status is sent, and the method stops.
                    if (!TextUtils.isEmpty(bean.getMsg()) && !"null".equals(bean.getMsg())) {
                        this.callback.onStatus(bean.getMsg());
                    } else
                        this.callback.onStatus("");
                    return;
                }
                // A successful reply without a result falls through to the no-data status at the
                // end, as does a null bean.
                SearchHotelInfo info = bean.getResult();
                if (info != null) {
                    this.callback.onSuccess(info);
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            this.callback.onError(e);
            return;
        }
        this.callback.onStatus("没有返回数据");
    }
}
