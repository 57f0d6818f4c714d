/*
 * Sends the keyword suggestion search as a GET request, and TinySearchHandler delivers the parsed
 * result to the callback. The query holds the URL-encoded "key" extra and a code hashed from
 * LocationDefaults.cityName alone. The callback of the latest call is kept for cancelRequests,
 * which calls its onRetry.
 */
package cn.solrira.api;

import android.content.Context;
import android.net.Uri;

import cn.solrira.bean.TinySearchInfo;

import cn.galletra.util.LocationDefaults;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * Description: 微攻略联想搜索列表
 */
public class TinySearchRequest extends HttpRequester {
    /**
     * Replaced by each loadSearchList call.
     */
    private ResultCallback<TinySearchInfo> callback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        if (callback != null) {
            callback.onRetry();
        }
    }

    public void loadSearchList(RequestContext context, ResultCallback<TinySearchInfo> callback) {
        this.callback = callback;
        Context ctx = context.getContext();
        // With a null context, nothing is sent and the callback receives no call at all.
        if (ctx != null) {
            String url = buildSearchUrl(context.getExtras());
            if (AppUtils.isNetworkAvailable(ctx)) {
                AppUtils.logDebug("微攻略联想搜索列表---->" + url);
                TinySearchHandler handler = new TinySearchHandler(this, callback);
                super.getWithHeaders(ctx, url, context.getHeaders(), handler);
            } else {
                // Offline path: onStart then onFinish, with no result delivered.
                callback.onStart();
                callback.onFinish();
            }
        }
    }


    private String buildSearchUrl(HashMap<String, String> param) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.api.travelhub.example/v30/topic/getSearchList.php");
        sb.append("?keyword=");
        // Uri.encode percent-escapes the keyword, so "a b" becomes "a%20b" and non-ASCII text
        // stays valid in the query.
        sb.append(Uri.encode(param.get("key")));
        sb.append("&code=");
        // The code depends only on the city name, so every keyword is sent with the same code.
        sb.append(AppUtils.md5(LocationDefaults.cityName));
        return sb.toString();
    }
}
