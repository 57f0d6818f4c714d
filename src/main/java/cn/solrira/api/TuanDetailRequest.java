/*
 * Loads the details of one group-buy product with a GET request, and TuanDetailHandler delivers
 * the parsed TuanDetailInfo. The query has hotelid and product_id, each "" when its extra is
 * absent, plus a code hashed from product_id joined with LocationDefaults.cityName. The latest
 * callback is kept for cancelRequests, which calls its onRetry.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.TuanDetailInfo;

import cn.galletra.util.LocationDefaults;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * Description: 搜索团购详情2期
 */
public class TuanDetailRequest extends HttpRequester {
    /**
     * Replaced by each loadTuanDetail call.
     */
    private ResultCallback<TuanDetailInfo> callback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        if (callback != null) {
            callback.onRetry();
        }
    }

    public void loadTuanDetail(RequestContext context, ResultCallback<TuanDetailInfo> callback) {
        this.callback = callback;
        Context ctx = context.getContext();
        // A null context sends nothing and does not notify the callback.
        if (ctx != null) {
            String url = buildTuanDetailUrl(context.getExtras());
            if (AppUtils.isNetworkAvailable(ctx)) {
                AppUtils.logDebug("搜索团购详情2期------>" + url);
                TuanDetailHandler tuanDetailHandler = new TuanDetailHandler(this, callback);
                super.getWithHeaders(ctx, url, context.getHeaders(), tuanDetailHandler);
            } else {
                // Offline: onStart then onFinish, with no result.
                callback.onStart();
                callback.onFinish();
            }
        }
    }

    private String buildTuanDetailUrl(HashMap<String, String> param) {
        StringBuilder sb = new StringBuilder();
        String product_id = "";
        String hotelid = "";
        sb.append("http://app.api.travelhub.example/v30/tuan/getProductInfo.php?");

        // Because containsKey is checked first, a missing key leaves "" in the URL rather than the
        // text "null".
        if (param.containsKey("hotelid")) {
            hotelid = param.get("hotelid");
        }

        if (param.containsKey("product_id")) {
            product_id = param.get("product_id");
        }

        // For hotelid "8" and product_id "55" the result is "...?hotelid=8&product_id=55&code="
        // followed by md5("55" + cityName).
        sb.append("hotelid=");
        sb.append(hotelid);
        sb.append("&");
        sb.append("product_id=");
        sb.append(product_id);
        sb.append("&");
        // The code does not depend on hotelid, so only product_id and the city name affect it.
        String code = product_id + LocationDefaults.cityName;
        sb.append("code=" + AppUtils.md5(code));
        return sb.toString();
    }

}
