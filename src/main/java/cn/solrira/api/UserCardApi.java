/*
 * Issues the member card and permanent-hotel requests and keeps one callback per request kind in
 * package-visible fields, which the matching handler classes read when responses arrive.
 * getBankCards and getPermanentHotels send GETs whose query carries every extra plus os and an MD5
 * code. deleteBankCard sends a POST whose query carries userid, action and key, and whose body
 * carries id and delkey. Each call replaces the stored callback before sending, so only the latest
 * caller of a kind hears later events. When offline, the card calls report onStart then onFinish
 * without sending.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.BankeResule;
import cn.solrira.bean.CzHomeInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class UserCardApi extends HttpRequester {

    /**
     * Handlers read these fields at event time rather than copying them, so replacing one
     * redirects pending responses.
     */
    ResultCallback<BankeResule> bankCardCallback;//银行卡回调
    ResultCallback<CzHomeInfo> hotelCallback;//常住酒店回调
    ResultCallback<String> deleteCallback;//删除银行卡回调

    /**
     * Only bankCardCallback is told of the cancel, through onRetry, and only once getBankCards has
     * set it.
     */
    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        super.cancelRequests(context, mayInterruptIfRunning);
        if (bankCardCallback != null) {
            bankCardCallback.onRetry();
        }
    }

    /**
     * 获取银行卡api
     *
     * @param requestContext 请求参数封装
     * @param callback       结果回调
     */
    public void getBankCards(RequestContext requestContext, ResultCallback<BankeResule> callback) {
        // Stored before the context check, so cancelRequests can reach it even when nothing is
        // sent.
        bankCardCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> params = requestContext.getExtras();
            String url = buildSignedUrl(params, "http://app.api.booking.example/v30/member/userCards.php?");
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("得到银行卡---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new BankCardListHandler(this));
            } else {
                bankCardCallback.onStart();
                bankCardCallback.onFinish();
            }
        }
    }

    /**
     * 删除银行卡
     */
    public void deleteBankCard(RequestContext requestContext, ResultCallback<String> callback) {
        deleteCallback = callback;

        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> params = requestContext.getExtras();
            // The delete URL holds only userid, action and key; id and delkey travel in the POST
            // body instead.
            String url = buildDeleteUrl(params, "http://app.api.booking.example/v30/member/userCards.php?");
            RequestParams requestParams = buildDeleteParams(params);
            if (requestParams != null) {
                if (AppUtils.isNetworkAvailable(context)) {
                    AppUtils.logDebug("删除银行卡 ---->" + url + requestParams);
                    super.postWithParams(context, url, requestParams, new DeleteBankCardHandler(this, callback));
                } else {
                    deleteCallback.onStart();
                    deleteCallback.onFinish();
                }
            } else {
                deleteCallback.onStart();
                callback.onMessage("删除银行卡 param is null!");
            }
        } else {
            deleteCallback.onStart();
            deleteCallback.onFailure(new Throwable(""), "context is null!!");
        }

    }

    /**
     * 获取常住酒店
     *
     * @param requestContext 请求参数封装
     * @param resultCallback 结果回调
     */
    public void getPermanentHotels(RequestContext requestContext, ResultCallback<CzHomeInfo> resultCallback) {
        hotelCallback = resultCallback;
        Context context = requestContext.getContext();

        if (context != null) {
            HashMap<String, String> params = requestContext.getExtras();
            String url = buildSignedUrl(params, "http://app.api.booking.example/v30/member/userPermanenHotels.php?");

            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("得到常住酒店---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new PermanentHotelHandler(this));
            }

        }
    }

    // Appends all params, then os and a code derived from the userid
    public String buildSignedUrl(HashMap<String, String> params, String urlBuilder) {
        // Example: params {userid=42, page=1} give base + "userid=42&page=1&os=android&code=" +
        // md5("42" + cityName). The params appear in HashMap iteration order, not insertion order,
        // and values are appended without URL encoding.
        StringBuffer buffer = new StringBuffer(urlBuilder);
        // Stays empty when there is no userid key, so the code is then the MD5 of cityName alone.
        String userid = "";

        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (key.equals("userid")) {
                    userid = value;
                }

                buffer.append(key + "=" + value);
                buffer.append("&");
            }
        }

        buffer.append("os=android").append("&");

        String result = userid + LocationDefaults.cityName;
        String code = AppUtils.md5(result);
        buffer.append("code=" + code);
        return buffer.toString();
    }

    /**
     * Picks out only userid, action and key from params, in that fixed order, and uses an empty
     * value for any that are absent; other keys are ignored. Example: {userid=42, action=x} gives
     * base + "userid=42&action=x&key=&code=" + md5("42" + cityName) + "&os=android&".
     */
    public String buildDeleteUrl(HashMap<String, String> params, String urlBuilder) {
        StringBuffer buffer = new StringBuffer(urlBuilder);
        String userid = "";
        String action = "";
        String key = "";

        if (params != null) {
            for (String p : params.keySet()) {
                String value = params.get(p);
                if (p.equals("userid")) {
                    userid = value;
                } else if (p.equals("action")) {
                    action = value;
                } else if (p.equals("key")) {
                    key = value;
                }
            }
        }

        buffer.append("userid=" + userid).append("&");
        buffer.append("action=" + action).append("&");
        buffer.append("key=" + key).append("&");

        String result = userid + LocationDefaults.cityName;
        String code = AppUtils.md5(result);
        buffer.append("code=" + code).append("&");
        buffer.append("os=android").append("&");

        return buffer.toString();
    }

    /**
     * Adds id and delkey to the POST body only when they are present and accepted by
     * AppUtils.hasText, so a blank value leaves its field out.
     */
    private RequestParams buildDeleteParams(HashMap<String, String> params) {
        RequestParams requestParams = new RequestParams();

        if (params.containsKey("id")) {
            String id = params.get("id");
            if (AppUtils.hasText(id)) {
                requestParams.put("id", id);
            }
        }

        if (params.containsKey("delkey")) {
            String delkey = params.get("delkey");
            if (AppUtils.hasText(delkey)) {
                requestParams.put("delkey", delkey);
            }
        }

        return requestParams;
    }
}
