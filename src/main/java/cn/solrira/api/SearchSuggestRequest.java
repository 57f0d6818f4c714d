/*
 * Fetches search suggestions for a typed key in a city with a GET that carries the
 * RequestContext's headers, handing the reply to SearchSuggestResponseHandler. search stores the
 * callback, checks the context, builds the URL from the extras and sends only when the network is
 * available. cancelRequests uses the stored callback to send onRetry.
 */
package cn.solrira.api;

import android.content.Context;
import android.net.Uri;

import cn.solrira.bean.SearchThinkItem;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * 联想搜索接口
 */
public class SearchSuggestRequest extends HttpRequester {
    /**
     * Replaced on every search call; cancelRequests notifies whichever callback was stored last.
     */
    private ResultCallback<SearchThinkItem> callback;

    public SearchSuggestRequest() {
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequests(Context context, boolean isClearFlag) {
        super.cancelRequests(context, isClearFlag);
        if (callback != null)
            callback.onRetry();
    }

    public void search(RequestContext rc, ResultCallback<SearchThinkItem> callback) {
        this.callback = callback;
        Context context = rc.getContext();
        // A null context returns without calling the callback at all, so the caller gets no
        // onStart or failure.
        if (context == null) {
            return;
        }
        HashMap<String, String> extras = rc.getExtras();
        String s = buildUrl(extras);

        // When offline, the callback sees onStart and onFinish only.
        boolean hasNetwork = AppUtils.isNetworkAvailable(context);
        if (hasNetwork) {
            AppUtils.logDebug("联想搜索列表---->" + s);
            super.getWithHeaders(context, s, rc.getHeaders(), new SearchSuggestResponseHandler(this, callback));
        } else {
            callback.onStart();
            callback.onFinish();
        }
    }

    /**
     * 构建Url
     */
    private String buildUrl(HashMap<String, String> extras) {
        // Both values are read with get, so a missing key gives null.
        String cityid = extras.get("cityid");
        String key = extras.get("key");
        StringBuilder builder = new StringBuilder();
        builder.append("http://api.hotels.example/v30/hotel/getSuggestKeyOrHotel.php?");
        // The typed key is encoded for the query. A missing cityid becomes the text "null".
        builder.append("cityid=").append(cityid);
        builder.append("&key=").append(Uri.encode(key));
        // Example: cityid "1" and key "a b" give ...getSuggestKeyOrHotel.php?cityid=1&key=a%20b.
        return builder.toString();
    }
}
