/*
 * Fetches one page of the topic list with a GET that carries the RequestContext's headers and
 * hands the reply to TopicListResponseHandler. fetch stores the callback, checks the context and
 * extras, builds the URL and sends only when the network is available. The URL carries a code that
 * is the md5 of "topic" plus the current city name, and it filters by city id, by kid or by
 * neither. A null context gives onStart and onFailure, null extras give onStart alone, and no
 * network gives onStart and onFinish.
 */
package cn.solrira.api;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.TinyFindInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * 根据城市id获取微发现列表
 */
public class TopicListRequest extends HttpRequester {
    /**
     * Replaced on every fetch call and read by cancelRequests to send onRetry.
     */
    private ResultCallback<TinyFindInfo> callback;

    public TopicListRequest() {
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequests(Context context, boolean isClearFlag) {
        super.cancelRequests(context, isClearFlag);
        if (callback != null)
            callback.onRetry();
    }

    public void fetch(RequestContext rc, ResultCallback<TinyFindInfo> callback) {
        this.callback = callback;
        Context context = rc.getContext();
        if (context == null) {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
            return;
        }
        HashMap<String, String> extras = rc.getExtras();
        // Null extras produce only onStart, with no later callback to end the call.
        if (extras == null) {
            callback.onStart();
            return;
        }
        String url = buildUrl(extras);

        boolean hasNetwork = AppUtils.isNetworkAvailable(context);
        if (hasNetwork) {
            AppUtils.logDebug("根据城市id获取微发现列表---->" + url);
            // The reply, failure and finish for this GET all arrive through the handler built with
            // this callback.
            super.getWithHeaders(context, url, rc.getHeaders(), new TopicListResponseHandler(this, callback));
        } else {
            callback.onStart();
            callback.onFinish();
        }
    }

    /**
     * 构建Url
     */
    private String buildUrl(HashMap<String, String> extras) {
        String cityId = extras.get("cityid");
        String city = LocationDefaults.cityName;
        // The code does not depend on the request's extras; any two requests made with the same
        // city name carry the same code.
        String code = AppUtils.md5("topic" + city);
        // page is appended as read, so a missing page key appears in the URL as the text "null".
        String page = extras.get("page");
        String kid = extras.get("kid");
        StringBuilder builder = new StringBuilder();
        String urlString = "http://api.hotels.example/v30/topic/getTopicList.php?";
        // cityid takes priority: when it is non-empty, kid is ignored. Example: cityid "" and kid
        // "5" give ...getTopicList.php?code=<md5>&page=<page>&kid=5&noshowbackbar=1.
        if (!TextUtils.isEmpty(cityId)) {
            builder.append(urlString)
                    .append("code=").append(code)
                    .append("&cityid=").append(cityId)
                    .append("&page=").append(page)
                    .append("&").append("noshowbackbar=").append(1);
        } else if (!TextUtils.isEmpty(kid)) {
            builder.append(urlString)
                    .append("code=").append(code)
                    .append("&page=").append(page)
                    .append("&kid=").append(kid)
                    .append("&").append("noshowbackbar=").append(1);
        } else {
            // With neither cityid nor kid, only code, page and noshowbackbar are sent.
            builder.append(urlString)
                    .append("code=").append(code)
                    .append("&page=").append(page)
                    .append("&").append("noshowbackbar=").append(1);
        }

        return builder.toString();
    }
}
