/*
 * Issues the hotel detail GET requests: base info, introduction, comments, surroundings and room
 * types. Each fetch first stores its callback in the shared callback field, then checks the
 * Context and extras. It builds a query string from the extras and sends it, with the request
 * headers, to a per-request handler. The field holds only the most recently passed callback, and
 * cancelRequests tells that callback to retry after cancelling the Context's requests. A missing
 * Context, missing extras and no network each produce a different callback sequence instead of a
 * request.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.HotelBaseInfo;
import cn.solrira.bean.HotelGradeInfo;
import cn.solrira.bean.HotelInfo;
import cn.solrira.bean.HouseTypeBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.HashMap;
import java.util.Iterator;

public class HotelApi extends HttpRequester {

    /**
     * Overwritten by every fetch method, so after several overlapping fetches it refers to the
     * last one only.
     */
    private ResultCallback callback;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        // Null until the first fetch, so cancelling before any fetch only cancels the requests.
        if(callback != null) {
            callback.onRetry();
        }
    }

    public void fetchHotelBaseInfo(RequestContext requestContext, ResultCallback<HotelBaseInfo> callback) {
		// Stored before any check, so cancelRequests reaches this callback even when the method
		// returns without sending a request.
		this.callback = callback;
        android.content.Context context = requestContext.getContext();
        if(null != context) {
            HashMap<String, String> param = requestContext.getExtras();
            // Null extras skip the request: the callback gets onStart and then onMessage with a
            // fixed text.
            if(null != param) {
                String url = buildHotelBaseUrl(param);
                if(AppUtils.isNetworkAvailable(context)) {
                    AppUtils.logDebug("获取酒店基本信息---->" + url);
                    super.getWithHeaders(context , url, requestContext.getHeaders(), new HotelBaseInfoHandler(this, callback));
                } else {
                    // Offline, the callback sees onStart followed directly by onFinish, and no
                    // handler is created.
                    callback.onStart();
                    callback.onFinish();
                }
                AppUtils.logDebug("获取酒店基本信息---->" + url);
            } else {
                callback.onStart();
                callback.onMessage("param is null!");
            }
        } else {
            // A null Context is reported as onStart, then onFailure with an empty Throwable and a
            // fixed message.
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * Returns the full URL only when hotelid is present and passes AppUtils.hasText. For example,
     * hotelid=88 gives base + hotelid=88&code=md5("88"+cityName)&os=android. Otherwise the bare
     * base address ending in ? is returned with no parameters.
     */
    private String buildHotelBaseUrl(HashMap<String, String> param) {
        String url = "http://app.api.hotelbooking.example/v30/hotel/getHotelinfo.php?";
        String hotelId = "" ;
        if(param.containsKey("hotelid")) {
            hotelId = param.get("hotelid");

            if(AppUtils.hasText(hotelId)) {
                url = "http://app.api.hotelbooking.example/v30/hotel/getHotelinfo.php?" + "hotelid=" + hotelId
                        + "&code=" + AppUtils.md5(hotelId + LocationDefaults.cityName)
                        + "&os=android";
            }
        }

        return url;
    }

    /**
     * Follows the same Context, extras and network checks as fetchHotelBaseInfo, differing only in
     * its URL builder and handler.
     */
    public void fetchHotelInfo(RequestContext requestContext, ResultCallback<HotelInfo> callback) {
		this.callback = callback;
        android.content.Context context = requestContext.getContext();
        if (null != context) {
            HashMap<String, String> param = requestContext.getExtras();
            if(null != param) {
                // Unlike the base-info URL, this one gets parameters even when hotelid is missing,
                // because every extras entry is copied.
                String url = buildHotelInfoUrl(param);
                if (AppUtils.isNetworkAvailable(context)) {
                    AppUtils.logDebug("获取酒店详情---->" + url);
                    super.getWithHeaders(context, url, requestContext.getHeaders(), new HotelInfoHandler(this, callback));
                } else {
                    callback.onStart();
                    callback.onFinish();
                }
            } else {
                callback.onStart();
                callback.onMessage("param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * Copies every extras entry in HashMap iteration order as key=value&, then appends os=android
     * and the code. hotelId stays empty when there is no hotelid key, so the code then hashes the
     * city name alone. For {hotelid=88} the result is base +
     * hotelid=88&os=android&code=md5("88"+cityName).
     */
    private String buildHotelInfoUrl(HashMap<String, String> param) {
        StringBuffer urlBuilder = new StringBuffer("http://app.api.hotelbooking.example/v30/hotel/getHotelintroduction.php?");
        String hotelId = "";
        if(null != param) {
            Iterator iterator = param.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                if(key.equals("hotelid")) {
                    hotelId = param.get(key);
                }

                urlBuilder.append(key + "=" + param.get(key));
                urlBuilder.append("&");

            }

        }
        // os and code always close the query, after whatever extras came first.
        urlBuilder.append("os=android");
        urlBuilder.append("&");
        urlBuilder.append("code=" + AppUtils.md5(hotelId + LocationDefaults.cityName));
        return  urlBuilder.toString();
    }


    public void fetchHotelComments(RequestContext requestContext, ResultCallback<HotelGradeInfo> callback) {
		this.callback = callback;
        android.content.Context context = requestContext.getContext();
        if(null != context) {
            HashMap<String, String> param = requestContext.getExtras();
            if(null != param) {
                String url = buildHotelCommentUrl(param);
                if(AppUtils.isNetworkAvailable(context)) {
                    AppUtils.logDebug("获取酒店评论---->" + url);
                    super.getWithHeaders(context , url, requestContext.getHeaders(), new HotelGradeHandler(this, callback));
                } else {
                    callback.onStart();
                    callback.onFinish();
                }
            } else {
                callback.onStart();
                callback.onMessage("param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }


    /**
     * Writes key=value& for each extras entry, then the code hashed over hotelid plus the city
     * name. No os parameter is added here.
     */
    private String buildHotelCommentUrl(HashMap<String, String> param) {
        StringBuffer urlBuilder = new StringBuffer("http://app.api.hotelbooking.example/v30/hotel/getHotelcomment.php?");
        String hotelId = "";
        if(null != param) {
            Iterator iterator = param.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                if(key.equals("hotelid")) {
                    hotelId = param.get(key);
                }

                urlBuilder.append(key + "=" + param.get(key));
                urlBuilder.append("&");

            }

        }
        urlBuilder.append("&");
        urlBuilder.append("code=" + AppUtils.md5(hotelId + LocationDefaults.cityName));
        return  urlBuilder.toString();
    }


    public void fetchNearbyInfo(RequestContext requestContext, ResultCallback<String> callback) {
		this.callback = callback;
        android.content.Context context = requestContext.getContext();
        if(null != context) {
            HashMap<String, String> param = requestContext.getExtras();
            if(null != param) {
                String url = buildNearbyUrl(param);
                if(AppUtils.isNetworkAvailable(context)) {
                    AppUtils.logDebug("获取酒店周边信息---->" + url);
                    super.getWithHeaders(context , url, requestContext.getHeaders(), new HotelSurroundingHandler(this, callback));
                } else {
                    callback.onStart();
                    callback.onFinish();
                }
            } else {
                callback.onStart();
                callback.onMessage("param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }


    /**
     * The code hashes the value of the last entry the iterator visited, not a fixed key, so which
     * value is hashed depends on HashMap iteration order. With empty extras, param stays empty and
     * only the city name is hashed.
     */
    private String buildNearbyUrl(HashMap<String, String> params) {
        StringBuffer urlBuilder = new StringBuffer("http://app.api.hotelbooking.example/v30/hotel/getHotelaround.php?");
        String param = "";
        if(null != params) {
            Iterator iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                param = params.get(key);

                urlBuilder.append(key + "=" + param);
                urlBuilder.append("&");

            }

        }
        urlBuilder.append("os=android");
        urlBuilder.append("&");
        urlBuilder.append("code=" + AppUtils.md5(param + LocationDefaults.cityName));
        return  urlBuilder.toString();
    }
    
    

    /**
     * 获取酒店房型列表
     */
    public void fetchRoomTypes(RequestContext requestContext, ResultCallback<HouseTypeBean> callback) {
		this.callback = callback;
        android.content.Context context = requestContext.getContext();
        if(null != context) {
            HashMap<String, String> param = requestContext.getExtras();
            if(null != param) {
                String url = buildRoomTypeUrl(param);
                if(AppUtils.isNetworkAvailable(context)) {
                    AppUtils.logDebug("获取酒店房型列表---->" + url);
                    super.getWithHeaders(context , url, requestContext.getHeaders(), new HouseTypeHandler(this, callback));
                } else {
                    callback.onStart();
                    callback.onFinish();
                }
            } else {
                callback.onStart();
                callback.onMessage("param is null!");
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    /**
     * Uses a different host path from the other builders and adds no code parameter. After the
     * extras it ends with fixed orderfrom, ver=20 and os=android values. For example, {hotelid=88}
     * gives base + hotelid=88&orderfrom=<agentId>&ver=20&os=android.
     */
    private String buildRoomTypeUrl(HashMap<String, String> param) {
        StringBuffer urlBuilder = new StringBuffer("http://www.api.hotelbooking.example/e/json_app.php?");
        if(null != param) {
            Iterator iterator = param.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                urlBuilder.append(key + "=" + param.get(key));
                urlBuilder.append("&");

            }

        }
        // agentId is read from LocationDefaults at call time, so a later change there alters the
        // next URL.
        urlBuilder.append("orderfrom=" + LocationDefaults.agentId);
        urlBuilder.append("&");
        urlBuilder.append("ver=" + "20");
        urlBuilder.append("&");
        urlBuilder.append("os=android");
        return  urlBuilder.toString();
    }
    
    
    

}
