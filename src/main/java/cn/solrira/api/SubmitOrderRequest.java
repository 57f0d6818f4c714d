/*
 * Submits a hotel order as a form POST to an https endpoint and reports through a
 * SubmitOrderCallback. submitOrder stores the callback, checks the context, reads the push
 * registration id, checks the extras, builds the form and URL, and posts with a
 * SubmitOrderResponseHandler when the network is available. A null context, null extras or no
 * network end the call without a request, each after onStart. buildParams copies known keys that
 * have text, with a few linked rules: hid brings code and os, tm1 and tm2 go together, puidno
 * forces puidtype, and a device token adds deviceName.
 */
package cn.solrira.api;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.LocationDefaults;
import cn.galletra.util.Logger;
import cn.solrira.callback.SubmitOrderCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import com.loopj.android.http.RequestParams;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;

/**
 * 提交订单
 */
public class SubmitOrderRequest extends HttpRequester {
    /**
     * log tag
     */
    private final String tag = "SubmitOrdersService";
    /**
     * Replaced on every submitOrder call and read by cancelRequests to send onRetry to the latest
     * caller.
     */
    private SubmitOrderCallback callback;

    public SubmitOrderRequest() {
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

    /**
     * 提交订单
     */
    public void submitOrder(RequestContext rc, SubmitOrderCallback callback) {
        this.callback = callback;
        Context context = rc.getContext();
        // No request: the callback sees onStart then onFailure with an empty Throwable and
        // "context is null!!".
        if (context == null) {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
            return;
        }
        // The registration id is read before extras is checked, so it is fetched even when the
        // order is then abandoned for null extras.
        String deviceToken = getDeviceToken(context);
        HashMap<String, String> extras = rc.getExtras();

        // Null extras go to onMessage, not onFailure, after onStart.
        if (extras == null) {
            callback.onStart();
            callback.onMessage("提交订单 param is null!");
            return;
        }
        RequestParams params = buildParams(deviceToken, extras);

        // buildUrl ignores the map and always returns the same URL ending in "?", so all order
        // data travels in the form body.
        String url = buildUrl(extras);
        boolean hasNetwork = AppUtils.isNetworkAvailable(context);
        if (hasNetwork) {
            AppUtils.logDebug("提交订单---->" + url);
            super.postWithParams(context, url, params, new SubmitOrderResponseHandler(this, callback));
        } else {
            // When offline, the callback gets only onStart and onFinish.
            callback.onStart();
            callback.onFinish();
        }
    }

    private RequestParams buildParams(String deviceToken, HashMap<String, String> extras) {
        RequestParams params = new RequestParams();

        String hid = null;
        // The city name is read once here and used only for the hid code.
        String city = LocationDefaults.cityName;
        if (extras.containsKey("hid")) {
            hid = extras.get("hid");

            // code, hid and os are sent together and only when hid has text; without hid, neither
            // code nor os appears. Example: hid "1024" gives code md5("1024" followed by the
            // current city name).
            if (AppUtils.hasText(hid)) {
                String code = AppUtils.md5(hid + city);
                params.put("hid", hid);
                params.put("code", code);
                params.put("os", "android");
            }
        }

        String rid = null;
        if (extras.containsKey("rid")) {
            rid = extras.get("rid");

            if (AppUtils.hasText(rid)) {
                params.put("rid", rid);
            }
        }

        String pid = null;
        if (extras.containsKey("pid")) {
            pid = extras.get("pid");

            if (AppUtils.hasText(pid)) {
                params.put("pid", pid);
            }
        }

        String agentId = null;
        if (extras.containsKey("agentid")) {
            agentId = extras.get("agentid");

            if (AppUtils.hasText(agentId)) {
                params.put("agentid", agentId);
            }
        }

        String unionid = null;
        if (extras.containsKey("unionid")) {
            unionid = extras.get("unionid");

            if (AppUtils.hasText(unionid)) {
                params.put("unionid", unionid);
            }
        }

        String tm1 = null, tm2 = null;
        // Both keys must be present and both values must have text; if either check fails, neither
        // tm1 nor tm2 is sent.
        if (extras.containsKey("tm1") && extras.containsKey("tm2")) {
            tm1 = extras.get("tm1");
            tm2 = extras.get("tm2");

            if (AppUtils.hasText(tm1) && AppUtils.hasText(tm2)) {
                params.put("tm1", tm1);
                params.put("tm2", tm2);
            }
        }

        String latetime = null;
        if (extras.containsKey("latetime")) {
            latetime = extras.get("latetime");

            if (AppUtils.hasText(latetime)) {
                params.put("latetime", latetime);
            }
        }

        String rooms = null;
        // Read from the extras key "roomNum" and sent under the same name.
        if (extras.containsKey("roomNum")) {
            rooms = extras.get("roomNum");

            if (AppUtils.hasText(rooms)) {
                params.put("roomNum", rooms);
            }
        }

        String guestname = null;
        if (extras.containsKey("guestname")) {
            guestname = extras.get("guestname");

            if (AppUtils.hasText(guestname)) {
                params.put("guestname", guestname);
            }
        }

        String mobile = null;
        if (extras.containsKey("mobile")) {
            mobile = extras.get("mobile");

            if (AppUtils.hasText(mobile)) {
                params.put("mobile", mobile);
            }
        }

        String has_card = null;
        if (extras.containsKey("has_card")) {
            has_card = extras.get("has_card");

            if (AppUtils.hasText(has_card)) {
                params.put("has_card", has_card);
            }
        }

        String last_four = null;
        if (extras.containsKey("last_four")) {
            last_four = extras.get("last_four");

            if (AppUtils.hasText(last_four)) {
                params.put("last_four", last_four);
            }
        }

        String ishold = null;
        if (extras.containsKey("ishold")) {
            ishold = extras.get("ishold");

            if (AppUtils.hasText(ishold)) {
                params.put("ishold", ishold);
            }
        }

        String uid = null;
        if (extras.containsKey("uid")) {
            uid = extras.get("uid");

            if (AppUtils.hasText(uid)) {
                params.put("uid", uid);
            }
        }

        String key = null;
        if (extras.containsKey("key")) {
            key = extras.get("key");

            if (AppUtils.hasText(key)) {
                params.put("key", key);
            }
        }

        String pucardno = null;
        if (extras.containsKey("pucardno")) {
            pucardno = extras.get("pucardno");

            if (AppUtils.hasText(pucardno)) {
                params.put("pucardno", pucardno);
            }
        }

        String puyear = null;
        if (extras.containsKey("puyear")) {
            puyear = extras.get("puyear");

            if (AppUtils.hasText(puyear)) {
                params.put("puyear", puyear);
            }
        }

        String pumonth = null;
        if (extras.containsKey("pumonth")) {
            pumonth = extras.get("pumonth");

            if (AppUtils.hasText(pumonth)) {
                params.put("pumonth", pumonth);
            }
        }

        String puname = null;
        if (extras.containsKey("puname")) {
            puname = extras.get("puname");

            if (AppUtils.hasText(puname)) {
                params.put("puname", puname);
            }
        }

        String puidtype = null;
        if (extras.containsKey("puidtype")) {
            puidtype = extras.get("puidtype");

            if (AppUtils.hasText(puidtype)) {
                params.put("puidtype", puidtype);
            }
        }

        String puidno = null;
        if (extras.containsKey("puidno")) {
            puidno = extras.get("puidno");

            if (AppUtils.hasText(puidno)) {
                // Putting puidtype again replaces any value set from the puidtype key above, so
                // when puidno has text the form always carries puidtype "0"; for example, puidtype
                // "2" with puidno set is sent as "0".
                params.put("puidtype", "0");
                params.put("puidno", puidno);
            }
        }

        String pucode = null;
        if (extras.containsKey("pucode")) {
            pucode = extras.get("pucode");

            if (AppUtils.hasText(pucode)) {
                params.put("pucode", pucode);
            }
        }

        String bank = null;
        if (extras.containsKey("bank")) {
            bank = extras.get("bank");

            if (AppUtils.hasText(bank)) {
                params.put("bank", bank);
            }
        }

        String keeped = null;
        if (extras.containsKey("keeped")) {
            keeped = extras.get("keeped");
            if (AppUtils.hasText(keeped)) {
                params.put("keeped", keeped);
            }
        }

        // 增加渠道
        String qudao = null;
        if (extras.containsKey("qudao")) {
            qudao = extras.get("qudao");

            if (AppUtils.hasText(qudao)) {
                params.put("qudao", qudao);
            }
        }

        //推送的deviceToken;
        if (deviceToken != null && deviceToken.length() > 0) {
            params.put("deviceToken", deviceToken);
            params.put("deviceName", "android_new");
            Logger.log(tag, "deviceToken: " + deviceToken + "   deviceName: android");
        }
        return params;
    }

    /**
     * The map argument is not read; the result is the fixed order URL.
     */
    private String buildUrl(HashMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.hotels.example/v20/postOrder.php?");
        return builder.toString();
    }

    /**
     * Returns the push registration id from UmengRegistrar, or "" when it is null or empty, so the
     * caller never sees null.
     */
    private String getDeviceToken(Context context) {
        String deviceToken = "";
        deviceToken = UmengRegistrar.getRegistrationId(context);
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = "";
        }
        return deviceToken;
    }
}
