/*
 * Parses the suggestion reply into a SearchThinkBean and reports it through the callback. An isok
 * other than "1" goes to onStatus with the server message, or with an empty string when that
 * message is empty or the text "null". A null bean or a missing result falls through to a fixed
 * no-data status. Parse errors go to onError, timeouts to onCancel, and other failures to
 * onFailure with the response body. The library's finish notification is forwarded as
 * callback.onStart.
 */
package cn.solrira.api;

import android.text.TextUtils;

import cn.solrira.bean.SearchThinkBean;
import cn.solrira.bean.SearchThinkItem;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class SearchSuggestResponseHandler extends AsyncHttpResponseHandler {
    final SearchSuggestRequest request;
    final ResultCallback callback;

    SearchSuggestResponseHandler(SearchSuggestRequest request, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            AppUtils.logDebug("联想搜索列表 fromJson---->" + response);
            Gson gson = new Gson();
            SearchThinkBean searchThinkBean = gson.fromJson(response, SearchThinkBean.class);
            if (searchThinkBean != null) {
                if (!searchThinkBean.getIsok().equals("1")) {
                    // The literal text "null" is treated the same as an empty message, so onStatus
                    // then gets "".
                    if (!TextUtils.isEmpty(searchThinkBean.getMsg()) && !"null".equals(searchThinkBean.getMsg()))
                        callback.onStatus(searchThinkBean.getMsg());
                    else
                        callback.onStatus("");
                    // The return keeps the no-data status at the end from firing as a second
                    // result.
                    return;
                }

                SearchThinkItem searchThinkList = searchThinkBean.getResult();
                if (searchThinkList != null) {
                    // Only reached when isok is "1" and the result object is present.
                    callback.onSuccess(searchThinkList);
                    return;
                }
            }
        } catch (JsonSyntaxException e) {
            callback.onError(e);
            return;
        }
        // Reached when the body parses to null or the result is missing, so each response gives
        // exactly one of onStatus, onSuccess or onError.
        callback.onStatus("没有返回数据");
    }

    @Override
    public void onFailure(Throwable error, String content) {
        AppUtils.logDebug("联想搜索列表---->onFailure.....responseBody：" + content);
        if (error.getCause() instanceof ConnectTimeoutException || error instanceof SocketTimeoutException) {
            callback.onCancel();
        } else {
            // Unlike the order and basic-info handlers, this one passes the response body content
            // through to the callback.
            callback.onFailure(error, content);
        }
    }

    @Override
    public void onFinish() {
        AppUtils.logDebug("联想搜索列表---->onFinish.....");
        callback.onStart();
    }
}
