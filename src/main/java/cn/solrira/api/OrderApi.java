/*
 * Builds request URLs and form bodies for the order and comment endpoints and sends them through
 * the inherited HTTP helpers, with one response handler per endpoint. Most request methods first
 * store the caller's callback in a package-private field, and that request's handler reads the
 * field when the response arrives. So the field must be set before sending, and one outstanding
 * call per field is expected. Query strings come from three builders that differ in which extras
 * they copy and whether they add a code signature. Comment posts also get a form body from
 * buildParams.
 */
package cn.solrira.api;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.AllSingleInfo;
import cn.solrira.bean.AllSingleInfoBean;
import cn.solrira.bean.CommentInfo;
import cn.solrira.bean.MyCommentInfoitem;
import cn.solrira.bean.MyCommentResultInfo;
import cn.solrira.bean.SingleCommentInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Iterator;

public class OrderApi extends HttpRequester {
    /**
     * Set by getAllOrders and read by OrderListHandler when the response arrives; package-private
     * so handlers in this package can reach it.
     */
    ResultCallback<AllSingleInfo> allOrdersCallback;
    /**
     * Set by getOrderInfo and read by OrderDetailHandler at response time.
     */
    ResultCallback<AllSingleInfoBean> orderInfoCallback;
    /**
     * Set by cancelOrder before its request is handed to CancelOrderHandler.
     */
    ResultCallback<String> cancelCallback;
    private ResultCallback<CommentInfo> commentCallback;
    /**
     * Shared by postComment and hideOrder, so whichever of the two ran last owns this field.
     */
    ResultCallback<String> commonCallback;
    /**
     * Set by getHotelComments before the request goes to MyCommentHandler.
     */
    ResultCallback<MyCommentResultInfo> hotelCommentsCallback;
    /**
     * Set by getOrderComment before the request goes to MyCommentItemHandler.
     */
    ResultCallback<MyCommentInfoitem> orderCommentCallback;
    /**
     * 取消所有的请求
     */
    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        // Cancels the HTTP requests through the parent first, then calls onRetry on each of the
        // five callback fields listed below that is not null, so waiting screens are told the
        // calls stopped.
        super.cancelRequests(context, mayInterruptIfRunning);
        if (allOrdersCallback != null) {
            allOrdersCallback.onRetry();
        }
        if (commentCallback != null) {
            commentCallback.onRetry();
        }

        if (commonCallback != null) {
            commonCallback.onRetry();
        }
        if (hotelCommentsCallback != null) {
            hotelCommentsCallback.onRetry();
        }
        if (orderCommentCallback != null) {
            orderCommentCallback.onRetry();
        }


    }

    public void getAllOrders(RequestContext requestContext, ResultCallback<AllSingleInfo> callback) {
        // Store the callback before sending, because OrderListHandler reads allOrdersCallback
        // instead of holding its own reference.
        allOrdersCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            // Signed URL: every extra plus os and a code derived from userid.
            String url = buildSignedUrl(requestContext.getExtras(), "http://app.api.galletra.cn/v30/member/userOrderList.php?");
            // When offline nothing is sent and the callback is not notified; the same holds for
            // the other GET methods here.
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("得到全部订单---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new OrderListHandler(this));
            }

        }
    }

    public void getOrderInfo(RequestContext requestContext, ResultCallback<AllSingleInfoBean> callback) {
        orderInfoCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            // Unsigned URL: extras plus os=android only, with no code parameter.
            String url = buildUrl(requestContext.getExtras(), "http://app.api.galletra.cn/v30/member/getOrderinfoById.php?");
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("得到全部订单---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new OrderDetailHandler(this));
            }
        }
    }

    public void cancelOrder(RequestContext requestContext, ResultCallback<String> callback) {
        this.cancelCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            String url = buildUrl(requestContext.getExtras(), "http://app.api.galletra.cn/v30/member/cancelOrder.php?");
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("取消订单---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new CancelOrderHandler(this));
            }
        }
    }

    /**
     * Unlike the other request methods, the callback goes straight to SingleCommentHandler instead
     * of into a field, so repeated calls share no state.
     */
    public void getCommentedOrders(RequestContext requestContext, ResultCallback<SingleCommentInfo> callback) {
        Context context = requestContext.getContext();
        if (context != null) {
            // Same endpoint as getHotelComments, but the response is parsed by a different
            // handler.
            String url = buildSignedUrl(requestContext.getExtras(), "http://app.api.galletra.cn/v30/member/userCommentList.php?");
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("得到点评订单---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new SingleCommentHandler(this, callback));
            }
        }
    }

    public void postComment(RequestContext requestContext,
                            ResultCallback<String> callback) {
        commonCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            // The query carries only userid, orderid, key, code and os; the remaining comment
            // fields travel in the POST body built next.
            String url = buildKeyedUrl(extras, "http://app.api.galletra.cn/v30/member/postUserComment.php?");
            RequestParams params = buildParams(extras);
            if (params != null) {
                if (AppUtils.isNetworkAvailable(context)) {
                    AppUtils.logDebug("发布评论 ---->" + url + params);
                    super.postWithParams(context, url, params, new PublishCommentHandler(this));
                } else {
                    // Offline: the callback gets onStart then onFinish and no request is sent.
                    commonCallback.onStart();
                    commonCallback.onFinish();
                }
            } else {
                commonCallback.onStart();
                commonCallback.onMessage("发布评论 param is null!");
            }
        } else {
            // A null context is reported as onStart followed by onFailure with an empty-message
            // Throwable.
            commonCallback.onStart();
            commonCallback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    public void hideOrder(RequestContext requestContext, ResultCallback<String> callback) {
        commonCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            String url = buildSignedUrl(requestContext.getExtras(), "http://app.api.galletra.cn/v30/member/hideOrderById.php?");
            if (TextUtils.isEmpty(url))
                return;
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("隐藏订单 ---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new HiddenOrderHandler(this));
            }
        }
    }

    public void getHotelComments(RequestContext requestContext, ResultCallback<MyCommentResultInfo> callback) {
        hotelCommentsCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            // Without extras there is no userid to sign, so the call returns without notifying the
            // callback.
            if (extras == null) {
                return;
            }
            String url = buildSignedUrl(extras, "http://app.api.galletra.cn/v30/member/userCommentList.php?");
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("获取酒店点评列表 ---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new MyCommentHandler(this));
            }
        }
    }

    public void getOrderComment( RequestContext requestContext, ResultCallback<MyCommentInfoitem> callback) {
        orderCommentCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            if (extras == null) {
                return;
            }
            String url = buildSignedUrl(extras, "http://app.api.galletra.cn/v30/member/getCommentByOrderid.php?");
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("获取酒店点评列表 ---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(), new MyCommentItemHandler(this));
            }
        }
    }


    /**
     * 面向token验证的请求
     */
    public String buildSignedUrl(HashMap<String, String> requestMap, String groupUrl) {
        // Copies every extra as key=value& in HashMap iteration order, remembering userid, then
        // appends os=android and code, the MD5 of userid joined with LocationDefaults.cityName.
        // For extras {userid=42} the result is groupUrl + "userid=42&os=android&code=" + md5("42"
        // + cityName). Without a userid entry the code is the MD5 of the city name alone.
        StringBuffer url = new StringBuffer(groupUrl);
        String userid = "";
        if (requestMap != null) {
            for (Iterator<String> i = requestMap.keySet().iterator(); i.hasNext(); ) {
                String key = i.next(), value = requestMap.get(key);
                if (key.equals("userid")) {
                    userid = value;
                }
                url.append(key + "=" + value);
                url.append("&");
            }
        }
        url.append("os=android");
        url.append("&");
        url.append("code=" + AppUtils.md5(userid + LocationDefaults.cityName));
        return url.toString();
    }

    public String buildUrl(HashMap<String, String> requestMap, String groupUrl) {
        // Same copy loop as buildSignedUrl but ends with os=android and no code; for {orderid=7}
        // it gives groupUrl + "orderid=7&os=android".
        StringBuffer url = new StringBuffer(groupUrl);
        if (requestMap != null) {
            for (Iterator<String> i = requestMap.keySet().iterator(); i.hasNext(); ) {
                String key = i.next(), value = requestMap.get(key);
                url.append(key + "=" + value);
                url.append("&");
            }
        }
        url.append("os=android");
        return url.toString();
    }

    public String buildKeyedUrl(HashMap<String, String> requestMap, String groupUrl) {
        // Picks only userid, orderid and key from the extras and ignores the rest; each of the
        // three is always written, empty when absent. For {userid=42, content=...} the query is
        // userid=42&orderid=&key=&code=<MD5 of "42" plus city name>&os=android.
        StringBuffer url = new StringBuffer(groupUrl);
        String userid = "", orderid = "";
        String key = "";
        if (requestMap != null) {
            for (Iterator<String> i = requestMap.keySet().iterator(); i.hasNext(); ) {
                String name = i.next(), value = requestMap.get(name);

                if (name.equals("userid")) {
                    userid = value;
                } else if (name.equals("orderid")) {
                    orderid = value;
                } else if (name.equals("key")) {
                    key = value;
                }
            }
        }
        url.append("userid=" + userid);
        url.append("&");
        url.append("orderid=" + orderid);
        url.append("&");
        url.append("key=" + key);
        url.append("&");
        url.append("code=" + AppUtils.md5(userid + LocationDefaults.cityName));
        url.append("&");
        url.append("os=android");
        return url.toString();
    }

    private RequestParams buildParams(HashMap<String, String> requestMap) {
        String value;
        // Builds the POST form field by field; a field is added only when present and
        // AppUtils.hasText accepts its value. requestMap must not be null, since containsKey is
        // called on it directly.
        RequestParams params = new RequestParams();
        if (requestMap.containsKey("orderid")) {
            value = requestMap.get("orderid");
            if (AppUtils.hasText(value)) {
                params.put("orderid", value);
            }
        }
        // userid and key are added together with code, os and comefrom only when both have text;
        // if either is blank none of these five fields is sent.
        if (requestMap.containsKey("userid") && requestMap.containsKey("key")) {
            String user_id = requestMap.get("userid");
            String key = requestMap.get("key");

            if (AppUtils.hasText(user_id) && AppUtils.hasText(key)) {
                String codeStr = AppUtils.md5(user_id + LocationDefaults.cityName);
                params.put("userid", user_id);
                params.put("key", key);
                params.put("code", codeStr);
                params.put("os", "android");
                params.put("comefrom", "android");
            }
        }
        // tm1 and tm2 are added as a pair when both have text.
        if (requestMap.containsKey("tm1") && requestMap.containsKey("tm2")) {
            String user_id = requestMap.get("tm1");
            String key = requestMap.get("tm2");

            if (AppUtils.hasText(user_id)
                    && AppUtils.hasText(key)) {
                params.put("tm1", user_id);
                params.put("tm2", key);
            }
        }

        // tm2 is also added on its own, so it is sent whenever it has text even without tm1;
        // putting it a second time leaves the same value.
        if (requestMap.containsKey("tm2")) {
            value = requestMap.get("tm2");
            if (AppUtils.hasText(value)) {
                params.put("tm2", value);
            }
        }

        // The remaining rating and content fields are copied one by one under their own names.
        if (requestMap.containsKey("haoping")) {
            value = requestMap.get("haoping");
            if (AppUtils.hasText(value)) {
                params.put("haoping", value);
            }
        }

        if (requestMap.containsKey("price")) {
            value = requestMap.get("price");
            if (AppUtils.hasText(value)) {
                params.put("price", value);
            }
        }

        if (requestMap.containsKey("facilities")) {
            value = requestMap.get("facilities");
            if (AppUtils.hasText(value)) {
                params.put("facilities", value);
            }
        }

        if (requestMap.containsKey("location")) {
            value = requestMap.get("location");
            if (AppUtils.hasText(value)) {
                params.put("location", value);
            }
        }

        if (requestMap.containsKey("health")) {
            value = requestMap.get("health");
            if (AppUtils.hasText(value)) {
                params.put("health", value);
            }
        }

        if (requestMap.containsKey("content")) {
            value = requestMap.get("content");
            if (AppUtils.hasText(value)) {
                params.put("content", value);
            }
        }

        return params;
    }
}
