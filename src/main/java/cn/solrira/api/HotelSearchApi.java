/*
 * Sends the hotel search GET. searchHotels stores the callback, builds the query URL from the
 * request's extras and sends it with the request's headers. HotelSearchHandler then turns the
 * reply into callback calls. cancelRequests stops the underlying requests and tells any stored
 * callback to retry.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.HotelBigdataInfo;
import cn.solrira.bean.SearchHotelInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * Hotel search functions.
 */
public class HotelSearchApi extends HttpRequester {

    /**
     * Remembered so cancelRequests can notify it; searchCallback holds the callback from the
     * latest searchHotels call.
     */
    private ResultCallback<SearchHotelInfo> searchCallback;
    private ResultCallback<HotelBigdataInfo> bigdataCallback;
    
    @Override
    public void cancelRequests(Context context, boolean b) {
        // Cancellation goes through HttpRequester first, then onRetry is called on each stored
        // callback that is non-null.
        super.cancelRequests(context, b);
        
        if (this.searchCallback != null)
            this.searchCallback.onRetry();
        
        if (this.bigdataCallback != null)
            this.bigdataCallback.onRetry();
    }
    
    /**
     * Search hotels.
     */
    public void searchHotels(RequestContext requestContext, ResultCallback<SearchHotelInfo> callback) {
        this.searchCallback = callback;
        Context context = requestContext.getContext();

        // With a null context no request is made and the callback is never called.
        if (context != null) {
            HashMap<String, String> params = requestContext.getExtras();
            String searchUrl = buildSearchUrl(params);
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("搜索酒店列表---->" + searchUrl);
                super.getWithHeaders(context, searchUrl, requestContext.getHeaders(), new HotelSearchHandler(this, callback));
            } else {
                // Offline, the callback gets onStart then onFinish with no result and no status.
                callback.onStart();
                callback.onFinish();
            }
        }
    }
    
    /**
     * 搜索酒店列表
     */
    private String buildSearchUrl(HashMap<String, String> params) {
        StringBuffer sign = new StringBuffer("http://hotel-service.example/v30/hotel/search.php?");
        if (params != null) {
            // Each extra becomes key=value& in the map's iteration order, without URL encoding;
            // for example, {city=5} appends city=5&.
            for (String key : params.keySet()) {
                String value = params.get(key);
                sign.append(key + "=" + value);
                sign.append("&");
            }
        }
        // The page check is a plain substring search over the whole URL, so any key or value
        // containing "page" also stops the default page=1 from being added.
        if (sign.indexOf("page") == -1) {
            sign.append("&page=1");
        }
        return sign.toString();
    }

}
