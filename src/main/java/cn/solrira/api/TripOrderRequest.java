/*
 * Loads the user's itinerary list for one of three trip kinds with a GET request, and
 * TripOrderHandler delivers the parsed TripOrderInfo. The URL copies every extra as an unescaped
 * key=value pair. It then adds a code hashed from the user id joined with
 * LocationDefaults.cityName, and adds page=1 unless "page" already appears. The latest callback is
 * kept so that cancelRequests can call onRetry.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.TripOrderInfo;

import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * Description: 搜索行程单
 */
public class TripOrderRequest extends HttpRequester {
    /**
     * Overwritten by each loadTripOrders call.
     */
    private ResultCallback<TripOrderInfo> callback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        if (callback != null) {
            callback.onRetry();
        }
    }

    public void loadTripOrders(RequestContext context, ResultCallback<TripOrderInfo> callback) {
        this.callback = callback;
        Context ctx = context.getContext();
        // With a null context the method returns silently and the callback is never called.
        if (ctx != null) {
            String url = buildTripOrderUrl(context.getExtras());
            if (AppUtils.isNetworkAvailable(ctx)) {
                AppUtils.logDebug("搜索行程单------>" + url);
                TripOrderHandler tripOrderHandler = new TripOrderHandler(this, callback);
                super.getWithHeaders(ctx, url, context.getHeaders(), tripOrderHandler);
            } else {
                callback.onStart();
                callback.onFinish();
            }
        }
    }

    private String buildTripOrderUrl(HashMap<String, String> param) {
        StringBuffer sb = null;
        String type = param.get("type");
        Logger.log("tripapp","行程类型－－－> "+type);
        // "type" values "1", "2" and "3" pick the userTodaysJourney, userTodaysTuanJourney and
        // userTodaysDujiaJourney endpoints.
        if ("1".equals(type)) {
            sb = new StringBuffer("http://app.api.travelhub.example/v30/member/userTodaysJourney.php?");
        } else if ("2".equals(type)) {
            sb = new StringBuffer("http://app.api.travelhub.example/v30/member/userTodaysTuanJourney.php?");
        } else if ("3".equals(type)) {
            sb = new StringBuffer("http://app.api.travelhub.example/v30/member/userTodaysDujiaJourney.php?");
        }

        String userid = "";
        if (param != null) {
            // Every extra, including "type" and "userid", is appended in HashMap iteration order;
            // the trailing "&" is used up by the code pair that follows. For example, {type=1,
            // userid=42} gives "...?type=1&userid=42&code=md5("42"+cityName)&page=1", with the
            // order of pairs not fixed.
            for (String key : param.keySet()) {
                if (key.equals("userid")) {
                    userid = param.get(key);
                }
                sb.append(key + "=" + param.get(key));
                sb.append("&");

            }
        }
        // Without a "userid" extra the code is hashed from the city name alone.
        String code = userid + LocationDefaults.cityName;
        sb.append("code=" + AppUtils.md5(code));
        // indexOf searches the whole URL text, so any key or value containing "page" stops page=1
        // from being added.
        if (sb.indexOf("page") == -1) {
            sb.append("&page=1");
        }
        return sb.toString();
    }
}
