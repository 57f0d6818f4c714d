/*
 * Starts two GET requests for the strategy feature: loadStrategy fetches the home page data
 * through TinyStrategyHandler, and loadCityList fetches a destination city list through
 * CityListHandler2 as a raw string. Each method stores its callback in its own field, so one
 * cancelRequests call can send onRetry to both. Both URLs carry a code from AppUtils.md5 over a
 * fixed prefix joined with LocationDefaults.cityName. The home page URL ignores the extras, while
 * the city list URL picks its endpoint from the "type" extra.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.TinyStrategyInfo;

import cn.galletra.util.LocationDefaults;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * Description: 微攻略首页
 */
public class TinyStrategyRequest extends HttpRequester {
    /**
     * Set by loadStrategy and read by cancelRequests.
     */
    private ResultCallback<TinyStrategyInfo> strategyCallback;
    /**
     * Set by loadCityList and read by cancelRequests.
     */
    private ResultCallback<String> cityCallback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        // Each callback is checked separately because either load may not have run yet.
        if (strategyCallback != null) {
            strategyCallback.onRetry();
        }
        if (cityCallback != null) {
            cityCallback.onRetry();
        }

    }

    public void loadStrategy(RequestContext context, ResultCallback<TinyStrategyInfo> callback) {
        this.strategyCallback = callback;
        Context ctx = context.getContext();
        if (ctx != null) {
            HashMap<String, String> param = context.getExtras();
            // The extras must be non-null here even though buildStrategyUrl does not read them.
            if (param != null) {
                String url = buildStrategyUrl(param);
                if (AppUtils.isNetworkAvailable(ctx)) {
                    AppUtils.logDebug(" 微攻略首页---->" + url);
                    TinyStrategyHandler handler = new TinyStrategyHandler(this, callback);
                    super.getWithHeaders(ctx, url, context.getHeaders(), handler);
                } else {
                    callback.onStart();
                    callback.onFinish();
                }
            } else {
                // Null extras produce only onStart, with no finish, failure or request.
                callback.onStart();
            }

        } else {
            // A null context gives onStart followed by onFailure with an empty Throwable.
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }


    private String buildStrategyUrl(HashMap<String, String> param) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.api.travelhub.example/v30/topic/getIndexData.php");
        // For a city name "X" the code is md5("topicindexX").
        String code = "topicindex" + LocationDefaults.cityName;
        sb.append("?");
        sb.append("code=");
        sb.append(AppUtils.md5(code));
        return sb.toString();
    }

    /**
     * 加载微攻略城市列表
     */
    public void loadCityList(RequestContext context, ResultCallback<String> callback) {
        this.cityCallback = callback;
        Context ctx = context.getContext();
        // The extras are read before the context check, and buildCityUrl needs them to be
        // non-null.
        HashMap<String, String> param = context.getExtras();
        if (ctx != null) {
            String url = buildCityUrl(param);
            if (AppUtils.isNetworkAvailable(ctx)) {
                AppUtils.logDebug("微攻略选择目的地 url---->" + url);
                CityListHandler2 tinyHandler = new CityListHandler2(this, callback);
                super.getWithHeaders(ctx, url, context.getHeaders(), tinyHandler);
            } else {
                // Offline: onStart then onFinish, and no request is sent.
                callback.onStart();
                callback.onFinish();
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    private String buildCityUrl(HashMap<String, String> param) {
        StringBuilder sb = new StringBuilder();
        String url = null;
        // "type" chooses the endpoint: "1" getDestinationCityList, "2" getCityList, "3"
        // getGoodHotelCityList.
        if ("1".equals(param.get("type"))) {
            url = "http://app.api.travelhub.example/v30/topic/getDestinationCityList.php?";
        } else if ("2".equals(param.get("type"))) {
            url = "http://app.api.travelhub.example/v30/topic/getCityList.php?";
        } else if ("3".equals(param.get("type"))) {
            url = "http://app.api.travelhub.example/v30/topic/getGoodHotelCityList.php?";
        }
        // The same "city" prefix is used for all three types, so for a city name "X" each one
        // sends md5("cityX").
        String code = "city" + LocationDefaults.cityName;

        sb.append(url);
        sb.append("code=");
        sb.append(AppUtils.md5(code));
        return sb.toString();
    }
}
