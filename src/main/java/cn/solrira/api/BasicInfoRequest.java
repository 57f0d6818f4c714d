/*
 * Posts device information from a RequestContext's extras map as a form to a statistics endpoint
 * and reports the outcome through a ResultCallback. send stores the callback in a field, checks
 * the context and extras, builds the form with buildParams and posts it through the HttpRequester
 * base with a BasicInfoResponseHandler. cancelRequests later reads the stored callback to send
 * onRetry. A null context, null extras or no network each end the call without any HTTP request:
 * the callback gets onStart followed by onFailure, onMessage or onFinish.
 */
package cn.solrira.api;

import android.content.Context;

import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.bean.BasicHttpResponse;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 发送终端基本信息
 */
public class BasicInfoRequest extends HttpRequester {
    /**
     * log tag
     */
    private final String tag = "SplashServise";
    /**
     * Set on every send call and read by cancelRequests, so a cancel notifies only the callback of
     * the most recent send; it stays null until send is first called.
     */
    private ResultCallback<BasicHttpResponse> callback;

    public BasicInfoRequest() {
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequests(Context context, boolean isClearFlag) {
        // The base cancellation runs first, then the stored callback is told onRetry; before any
        // send the field is null and only the base cancel happens.
        super.cancelRequests(context, isClearFlag);
        if (callback != null)
            callback.onRetry();
    }

    /**
     * 发送
     */
    public void send(RequestContext rc, ResultCallback<BasicHttpResponse> callback) {
        // Stored before any check, so even the early-return paths below leave a callback that
        // cancelRequests can reach.
        this.callback = callback;
        Context context = rc.getContext();
        // No request is made; the callback sees onStart then onFailure with an empty Throwable and
        // the text "context is null!!".
        if (context == null) {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
            return;
        }
        HashMap<String, String> extras = rc.getExtras();

        // Null extras are reported through onMessage rather than onFailure, again after onStart
        // and without any request.
        if (extras == null) {
            callback.onStart();
            callback.onMessage("提交终端基本信息 param is null!");
            return;
        }
        RequestParams params = buildParams(extras);
        // When offline, the callback gets only onStart and onFinish, with no success, status or
        // failure call.
        boolean hasNetwork = AppUtils.isNetworkAvailable(context);
        if (hasNetwork) {
            String url = "http://api.hotels.example/v20/app_Tongji.php";
            AppUtils.logDebug("提交终端基本信息---->" + url + extras);
            // The handler gets this request and the same callback, and all later results for this
            // post arrive through it.
            super.postWithParams(context, url, params, new BasicInfoResponseHandler(this, callback));
        } else {
            callback.onStart();
            callback.onFinish();
        }
    }

    private RequestParams buildParams(HashMap<String, String> deviceInfo) {
        RequestParams params = new RequestParams();
        String deviceToken = "";

        // The code is the md5 of "android" joined to LocationDefaults.cityName as read at call
        // time, so it follows whatever city value is current; os and code are the only parameters
        // always sent.
        String code = AppUtils.md5("android" + LocationDefaults.cityName);
        params.put("os", "android");
        params.put("code", code);

        Logger.log(tag, "os: android");
        Logger.log(tag, "code: " + code);

        String qudao = null;
        // Each optional key is put only when it is present in the map and AppUtils.hasText accepts
        // its value; otherwise the parameter is left out entirely.
        if (deviceInfo.containsKey("qudao")) {
            qudao = deviceInfo.get("qudao");

            if (AppUtils.hasText(qudao)) {
                params.put("qudao", qudao);
                Logger.log(tag, "qudao: " + qudao);
            }
        }

        // unionId is checked only for null, not with hasText, so an empty string value is still
        // sent and logged.
        if (deviceInfo.containsKey("unionId")) {
            deviceToken = deviceInfo.get("unionId");
            if (deviceToken != null) {
                params.put("unionId", deviceToken);
                Logger.log(tag, "unionId: " + deviceToken);
            }
        }

        String imma = null;
        if (deviceInfo.containsKey("imma")) {
            imma = deviceInfo.get("imma");

            if (AppUtils.hasText(imma)) {
                params.put("imma", imma);
                Logger.log(tag, "imma: " + imma);
            }
        }

        String p_version = null;
        if (deviceInfo.containsKey("p_version")) {
            p_version = deviceInfo.get("p_version");

            if (AppUtils.hasText(p_version)) {
                params.put("p_version", p_version);
                Logger.log(tag, "p_version: " + p_version);
            }
        }

        String pinpai = null;
        if (deviceInfo.containsKey("pinpai")) {
            pinpai = deviceInfo.get("pinpai");

            if (AppUtils.hasText(pinpai)) {
                params.put("pinpai", pinpai);
                Logger.log(tag, "pinpai: " + pinpai);
            }
        }

        String xinghao = null;
        if (deviceInfo.containsKey("xinghao")) {
            xinghao = deviceInfo.get("xinghao");

            if (AppUtils.hasText(xinghao)) {
                params.put("xinghao", xinghao);
                Logger.log(tag, "xinghao: " + xinghao);
            }
        }

        String fenbian = null;
        if (deviceInfo.containsKey("fenbian")) {
            fenbian = deviceInfo.get("fenbian");

            if (AppUtils.hasText(fenbian)) {
                params.put("fenbian", fenbian);
                Logger.log(tag, "fenbian: " + fenbian);
            }
        }

        String xitong = null;
        if (deviceInfo.containsKey("xitong")) {
            xitong = deviceInfo.get("xitong");

            if (AppUtils.hasText(xitong)) {
                params.put("xitong", xitong);
                Logger.log(tag, "xitong: " + xitong);
            }
        }

        String banben = null;
        if (deviceInfo.containsKey("banben")) {
            banben = deviceInfo.get("banben");

            if (AppUtils.hasText(banben)) {
                params.put("banben", banben);
                Logger.log(tag, "banben: " + banben);
            }
        }

        String way = null;
        if (deviceInfo.containsKey("way")) {
            way = deviceInfo.get("way");

            if (AppUtils.hasText(way)) {
                params.put("way", way);
                Logger.log(tag, "way: " + way);
            }
        }
        // Each parameter name appears at most once, and the absent ones are simply missing from
        // the form.
        return params;
    }

}
