/*
 * Sends two GET requests through the inherited getWithHeaders: an hourly-room price query and a
 * statistics report. Both methods check the RequestContext in the same order. A null Context calls
 * onStart then onFailure, a null extras map calls onStart then onMessage, and no network calls
 * onStart then onFinish; otherwise the request goes out with a handler. loadHourRoomPrice stores
 * its callback in the listener field, which HourRoomPriceHandler reads when the response arrives.
 * A second call made before that response therefore replaces the callback that receives it.
 * postVerInfo instead passes its callback straight to PostVerInfoHandler.
 */
package cn.solrira.api;

import android.content.Context;
import android.os.Build;

import cn.galletra.activity.R;
import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.HourHouseTypeItem;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 钟点房相关信息类
 */
public class HourRoomPriceApi extends HttpRequester {

    /**
     * Callback of the most recent loadHourRoomPrice call. HourRoomPriceHandler reads it through
     * its owner reference at response time and does not keep its own copy.
     */
    ResultCallback<ArrayList<HourHouseTypeItem>> listener;

    public void loadHourRoomPrice(RequestContext context, ResultCallback<ArrayList<HourHouseTypeItem>> listener) {
        // Stored before the checks, but the early-exit branches below report through the
        // parameter, which is the same object at this point.
        this.listener = listener;
        Context mContext = context.getContext();
        if (null != mContext) {
            HashMap<String, String> param = context.getExtras();
            if (null != param) {
                String url = buildHourRoomPriceUrl(param);
                if (AppUtils.isNetworkAvailable(mContext)) {
                    AppUtils.logDebug("钟点房价格---->" + url);
                    getWithHeaders(mContext, url, context.getHeaders(), new HourRoomPriceHandler(this));
                } else {
                    listener.onStart();
                    listener.onFinish();
                }
            } else {
                listener.onStart();
                listener.onMessage(" param is null!");
            }
        } else {
            listener.onStart();
            listener.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * The code parameter is md5 of the hotel id followed by LocationDefaults.cityName. For
     * example, hotelid "123" gives "...getHourRoomPrice.php?hotelid=123&code=<md5 of
     * "123"+cityName>&os=android". Without a hotelid key, the bare endpoint ending in "?" is
     * returned with no code. The id is appended unencoded.
     */
    private String buildHourRoomPriceUrl(HashMap<String, String> param) {
        String url;
        String methodUrl = "http://api.hotel.example/v30/hourroom/getHourRoomPrice.php?";
        if (param.containsKey("hotelid")) {
            String hotelId = param.get("hotelid");
            url = methodUrl + "hotelid=" + hotelId
                    + "&code="
                    + AppUtils.md5(hotelId + LocationDefaults.cityName)
                    + "&os=android";
        } else {
            url = methodUrl;
        }

        return url;
    }

    public void postVerInfo(RequestContext context, final ResultCallback<String> listener) {
        final Context mContext = context.getContext();
        if (null != mContext) {
            HashMap<String, String> param = context.getExtras();
            if (null != param) {
                final String url = buildVerInfoUrl(param, mContext);
                if (AppUtils.isNetworkAvailable(mContext)) {
                    AppUtils.logDebug("postVerInfo---->" + url);
                    getWithHeaders(mContext, url, context.getHeaders(), new PostVerInfoHandler(this, listener));
                } else {
                    listener.onStart();
                    listener.onFinish();
                }
            } else {
                listener.onStart();
                listener.onMessage(" param is null!");
            }
        } else {
            listener.onStart();
            listener.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * A missing key becomes an empty string, so each parameter is still sent, with an empty value.
     * The code is md5 of the fixed text "hourroom" plus cityName and does not depend on the hotel.
     */
    private String buildVerInfoUrl(HashMap<String, String> param, Context mContext) {
        String hotelId = param.containsKey("hotelid") ? param.get("hotelid") : "";
        String cityId = param.containsKey("cityid") ? param.get("cityid") : "";
        String tjtype = param.containsKey("tjtype") ? param.get("tjtype") : "";

        String code = AppUtils.md5("hourroom" + LocationDefaults.cityName);
        String deviceToken = AppUtils.getDeviceId2(mContext);
        // 拼接url
        StringBuilder url = new StringBuilder();
        url.append("http://api.hotel.example/v20/appApiStat.php?");
        url.append("os=android");
        url.append("&agentId=").append(LocationDefaults.agentId);
        // An empty channel id is sent as "0", so unionId always carries a value.
        url.append("&unionId=").append(LocationDefaults.channelId.equals("") ? "0" : LocationDefaults.channelId);
        // The version comes from the app's string resources, and the platform field comes from the
        // device model. Neither value is URI-encoded.
        url.append("&version=").append(mContext.getResources().getString(R.string.app_version));
        url.append("&cityid=").append(cityId);
        url.append("&hotelid=").append(hotelId);
        url.append("&platform=").append(Build.MODEL);
        url.append("&tjtype=").append(tjtype);
        url.append("&code=").append(code);
        url.append("&deviceToken=").append(deviceToken);

        return url.toString();
    }
}
