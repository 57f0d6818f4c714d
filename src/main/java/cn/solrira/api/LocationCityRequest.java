/*
 * Requests the address and city for a coordinate pair and delivers the parsed result through a
 * ResultCallback. getLocationCity remembers the callback, builds a GET URL from the "lat" and
 * "lng" extras, and hands it to HttpRequester with a LocationCityHandler. cancelRequests uses the
 * remembered callback to signal onRetry after cancelling.
 */
package cn.solrira.api;

import android.content.Context;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * 坐标点地址和城市
 */
public class LocationCityRequest extends HttpRequester {
    /**
     * Holds the callback of the most recent getLocationCity call. cancelRequests reads it, so a
     * cancel notifies only the last caller.
     */
    private ResultCallback<LocationCityInfo> callback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        if (callback != null) {
            callback.onRetry();
        }
    }

    public void getLocationCity(RequestContext requestContext,
                                ResultCallback<LocationCityInfo> callback) {
        this.callback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            // With null extras nothing is sent and no callback method runs at all.
            if (extras != null) {
                String url = buildLocationUrl(extras);
                if (AppUtils.isNetworkAvailable(context)) {
                    AppUtils.logDebug("根据经纬度获取地址和城市---->" + url);
                    super.getWithHeaders(context, url, requestContext.getHeaders(),
                            new LocationCityHandler(this, callback));
                } else {
                    // When offline, no request is made, and the callback gets onStart then
                    // onFinish with no result.
                    callback.onStart();
                    callback.onFinish();
                }
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    private String buildLocationUrl(HashMap<String, String> extras) {
        if (extras.containsKey("lat") && extras.containsKey("lng")) {
            String lat = extras.get("lat");
            String lng = extras.get("lng");
            // Both coordinates must have text; otherwise the bare endpoint with no query is
            // returned. For example, lat 31.2 and lng 121.4 give lat=31.2&lng=121.4&code= followed
            // by AppUtils.md5 of "31.2" joined to LocationDefaults.cityName, then the fixed
            // xyType.
            if (AppUtils.hasText(lat) && AppUtils.hasText(lng)) {
                StringBuilder url = new StringBuilder(
                        "http://app.api.hotelapp.example/v30/misc/getAddressByLatLng.php?");
                url.append("lat=").append(lat);
                url.append("&lng=").append(lng);
                // request check code
                url.append("&code=").append(AppUtils.md5(lat + LocationDefaults.cityName));
                url.append("&xyType=").append("baidu");
                return url.toString();
            }
        }
        return "http://app.api.hotelapp.example/v30/misc/getAddressByLatLng.php?";
    }
}
