/*
 * Fetches the holiday product items of one hotel with a GET request, and HotelTravelItemsHandler
 * passes the parsed list to the callback. The query carries the hotel id and a code from
 * AppUtils.md5 over the hotel id joined with LocationDefaults.cityName. The callback of the latest
 * call is kept so that cancelRequests can tell it to retry.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.HotelDetailTravelItem;

import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.ArrayList;

/**
 * Description: 酒店攻略详情
 */
public class HotelTravelItemsRequest extends HttpRequester {
    /**
     * Overwritten by every fetchTravelItems call and read only by cancelRequests.
     */
    private ResultCallback<ArrayList<HotelDetailTravelItem>> callback;

    /**
     * 查询酒店度假产品列表
     */
    public void fetchTravelItems(RequestContext context, ResultCallback<ArrayList<HotelDetailTravelItem>> callback) {
        this.callback = callback;
        Context mContext = context.getContext();
        if (mContext != null) {
            String hotelid = context.getExtras().get("hotelid");
            // For example, hotelid "123" gives code md5("123" + cityName); a missing "hotelid"
            // extra is concatenated as the text "null".
            String realUrl = "http://app.api.hotelsite.example/v30/holiday/getHotelTravel.php?hotelid=" + hotelid
                    + "&code=" + AppUtils.md5(hotelid + LocationDefaults.cityName) + "&os=android";
            if (AppUtils.isNetworkAvailable(mContext)) {
                AppUtils.logDebug("获取酒店度假产品" + "---->" + realUrl);
                super.getWithHeaders(mContext, realUrl, context.getHeaders(), new HotelTravelItemsHandler(callback));
            } else {
                callback.onStart();
                callback.onFinish();
            }
        } else {
            // A null context is reported as onStart followed by onFailure with an empty Throwable
            // and a fixed message.
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        // Null until fetchTravelItems has run once, so an earlier cancel only cancels the HTTP
        // calls.
        if (callback != null) {
            callback.onRetry();
        }
    }
}
