/*
 * Submits a group-buy order as a POST over https, and TuanOrderHandler parses the reply into
 * TuanOrdersResultInfo. Up to six order fields from the extras go into the form body. The URL
 * carries a code hashed from productid joined with LocationDefaults.cityName, plus the "key"
 * extra. The latest callback is stored so that cancelRequests can call its onRetry.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.TuanOrdersResultInfo;

import com.loopj.android.http.RequestParams;

import cn.galletra.util.LocationDefaults;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * Description: 提交团购订单
 */
public class TuanOrderRequest extends HttpRequester {
    /**
     * Set by each submitTuanOrder call and read by cancelRequests.
     */
    private ResultCallback<TuanOrdersResultInfo> callback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        if (callback != null) {
            callback.onRetry();
        }
    }

    public void submitTuanOrder(RequestContext context, ResultCallback<TuanOrdersResultInfo> callback) {
        this.callback = callback;
        Context ctx = context.getContext();
        if (ctx != null) {
            String appendParams = getCommonParam(ctx);
            HashMap<String, String> param = context.getExtras();
            // Null extras give onStart then onMessage and no request, unlike the null context
            // path, which uses onFailure.
            if (param != null) {
                RequestParams requestParams = buildTuanOrderParams(appendParams, param);
                String url = buildTuanOrderUrl(param);
                if (AppUtils.isNetworkAvailable(ctx)) {
                    AppUtils.logDebug("提交团购订单---->" + url);
                    TuanOrderHandler handler = new TuanOrderHandler(this, callback);
                    // postWithParams sends the order fields in the request body, while only code
                    // and key travel in the URL.
                    super.postWithParams(ctx, url, requestParams, handler);
                } else {
                    // Offline: onStart then onFinish; no order is posted.
                    callback.onStart();
                    callback.onFinish();
                }
            } else {
                callback.onStart();
                callback.onMessage("提交订单 param is null!");
            }
        } else {
            // A null context is reported as onStart and then onFailure with an empty Throwable.
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    private String buildTuanOrderUrl(HashMap<String, String> param) {
        String productid = "";
        String key = "";
        // "productid" and "key" default to "" when absent; key is appended without URL encoding.
        if (param.containsKey("productid")) {
            productid = param.get("productid");
        }
        if (param.containsKey("key")) {
            key = param.get("key");
        }
        String code = productid + LocationDefaults.cityName;
        // For productid "55" and key "k" the URL is ".../order.php?code=" followed by md5("55" +
        // cityName) and "&key=k".
        return "https://app.api.travelhub.example/v30/tuan/order.php?code=" + AppUtils.md5(code) + "&key=" + key;
    }

    /**
     * Copies only id, productid, hotelid, userid, quantity and mobile; other extras are not sent.
     */
    private RequestParams buildTuanOrderParams(String param, HashMap<String, String> Params) {
        RequestParams params = new RequestParams();

        if (Params.containsKey("id")) {
            String id = Params.get("id");
            // A field is added only when it is present and AppUtils.hasText accepts it, so
            // rejected values are left out of the body instead of being sent empty.
            if (AppUtils.hasText(id)) {
                params.put("id", id);
            }
        }

        if (Params.containsKey("productid")) {
            String productid = Params.get("productid");
            if (AppUtils.hasText(productid)) {
                params.put("productid", productid);
            }
        }

        if (Params.containsKey("hotelid")) {
            String hotelid = Params.get("hotelid");
            if (AppUtils.hasText(hotelid)) {
                params.put("hotelid", hotelid);
            }
        }

        if (Params.containsKey("userid")) {
            String userid = Params.get("userid");
            if (AppUtils.hasText(userid)) {
                params.put("userid", userid);
            }
        }

        if (Params.containsKey("quantity")) {
            String quantity = Params.get("quantity");
            if (AppUtils.hasText(quantity)) {
                params.put("quantity", quantity);
            }
        }

        if (Params.containsKey("mobile")) {
            String mobile = Params.get("mobile");
            if (AppUtils.hasText(mobile)) {
                params.put("mobile", mobile);
            }
        }

        return params;
    }

    /**
     * Returns the value of AppUtils.getDeviceId2 for the given context.
     */
    private String getCommonParam(Context context) {
        return AppUtils.getDeviceId2(context);
    }
}
