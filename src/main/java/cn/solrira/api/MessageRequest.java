/*
 * Sends the app's message-related GET requests: the full message index, messages of one type by
 * page, an update call taking a type, id and action, the unread count, and whether an order may be
 * commented on. Each public method follows the same path. It stores the callback in its own field,
 * checks the context, and builds a URL from the push registration token and the request extras. It
 * then sends the URL through HttpRequester with a matching response handler or, when offline,
 * calls onStart and onFinish without sending. A null context produces onStart followed by
 * onFailure with the text "context is null!!".
 */
package cn.solrira.api;

import android.content.Context;
import android.text.TextUtils;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.IsCommentInfo;
import cn.solrira.bean.MessageBean;
import cn.solrira.bean.MessageInfo;
import cn.solrira.bean.MessageNoReadInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;

/**
 * 消息服务
 */
public class MessageRequest extends HttpRequester {

    /**
     * Each of these five fields holds the callback from the latest call to its matching method and
     * is replaced on every call. The response handlers receive the callback directly rather than
     * reading these fields.
     */
    private ResultCallback<MessageNoReadInfo> noReadCountCallback;

    private ResultCallback<MessageBean> allMessagesCallback;

    private ResultCallback<MessageInfo> messageCallback;

    private ResultCallback<String> stringCallback;

    private ResultCallback<IsCommentInfo> commentCheckCallback;

    public void getAllMessages(RequestContext requestContext,
                               ResultCallback<MessageBean> callback) {
        this.allMessagesCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            // extras is passed through unchecked; buildAllMessagesUrl uses only the push token.
            String url = buildAllMessagesUrl(context, extras);
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("获取消息所有信息---->" + url);
                // The handler is given this request and the callback, and it reports parse results
                // and transport errors back through that callback.
                super.getWithHeaders(context, url, requestContext.getHeaders(),
                        new MessageHandler(this, callback));
            } else {
                // When offline, nothing is sent, and the callback sees onStart then onFinish with
                // no success, status or failure.
                callback.onStart();
                callback.onFinish();
            }
        } else {
            // A null context skips URL building entirely. The Throwable carries an empty message,
            // and the explanation goes in the content argument.
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    private String buildAllMessagesUrl(Context context,
                                       HashMap<String, String> extras) {
        // Without a push registration token, the URL keeps its trailing ? and carries no
        // parameters.
        String url = "https://app.api.hotelapp.example/v30/misc/getPushMsgIndex.php?";
        String token = AppUtils.getPushRegistrationId(context);
        if (!TextUtils.isEmpty(token)) {
            url +=
                    "token="
                            + token;
        }
        return url;
    }

    public void getMessageTypes(RequestContext requestContext,
                                ResultCallback<MessageInfo> callback) {
        this.messageCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            // The builder calls extras.containsKey directly, so this method needs non-null extras,
            // unlike the all-messages path.
            String url = buildMessageTypesUrl(context, extras);
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("获取消息分类信息---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(),
                        new MessageTypeHandler(this, callback));
            } else {
                callback.onStart();
                callback.onFinish();
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    private String buildMessageTypesUrl(Context context,
                                        HashMap<String, String> extras) {
        String url = "https://app.api.hotelapp.example/v30/misc/getPushMsgByType.php?";
        String token = AppUtils.getPushRegistrationId(context);
        String type = "";
        // A missing type is sent as an empty value, giving "&type=&page=...".
        if (extras.containsKey("type")) {
            type = extras.get("type");
        }
        String page = extras.get("page");
        // A missing or empty page defaults to the first page, and the page size is fixed at 20.
        // For example, type "2" with no page and token T gives token=T&type=2&page=1&pagesize=20.
        if (TextUtils.isEmpty(page)) {
            page = "1";
        }
        // All parameters depend on the token: with no token, type and page are dropped and the
        // bare endpoint is requested.
        if (!TextUtils.isEmpty(token)) {
            url +=
                    "token="
                            + token
                            + "&type="
                            + type
                            + "&page="
                            + page
                            + "&pagesize=20";
        }
        return url;
    }

    public void getActivityList(RequestContext requestContext,
                                ResultCallback<String> callback) {
        this.stringCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            // Like the type list, this builder reads extras directly and needs it non-null.
            String url = buildActivityListUrl(context, extras);
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("修改修改获取活动列表---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(),
                        new ActivityListHandler(this, callback));
            } else {
                callback.onStart();
                callback.onFinish();
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    private String buildActivityListUrl(Context context,
                                        HashMap<String, String> extras) {
        String url = "https://app.api.hotelapp.example/v30/misc/updatePushMsg.php?";
        String token = AppUtils.getPushRegistrationId(context);
        String type = "";
        if (extras.containsKey("type")) {
            type = extras.get("type");
        }
        // type, action and id each default to an empty string. They are appended after the token
        // in the order type, id, action, for example token=T&type=1&id=5&action=A.
        String action = "";
        if (extras.containsKey("action")) {
            action = extras.get("action");
        }
        String id = "";
        if (extras.containsKey("id")) {
            id = extras.get("id");
        }
        if (!TextUtils.isEmpty(token)) {
            url +=
                    "token="
                            + token
                            + "&type="
                            + type
                            + "&id="
                            + id
                            + "&action="
                            + action;
        }
        return url;
    }

    public void getUnreadMessageCount(RequestContext requestContext,
                                      ResultCallback<MessageNoReadInfo> callback) {
        this.noReadCountCallback = callback;
        // The same context, offline and null-context handling as the other four public methods
        // applies here.
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            String url = buildUnreadCountUrl(context, extras);
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("获取未读消息个数---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(),
                        new UnreadCountHandler(this, callback));
            } else {
                callback.onStart();
                callback.onFinish();
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    private String buildUnreadCountUrl(Context context,
                                       HashMap<String, String> extras) {
        String url = "https://app.api.hotelapp.example/v30/misc/getUnreadPushMsg.php?";
        String token = AppUtils.getPushRegistrationId(context);
        // Only the token is sent; with no token, the request goes to the bare endpoint.
        if (!TextUtils.isEmpty(token)) {
            url +=
                    "token="+ token;
        }
        return url;
    }


    public void checkCanComment(RequestContext requestContext,
                                ResultCallback<IsCommentInfo> callback) {
        this.commentCheckCallback = callback;
        Context context = requestContext.getContext();
        if (context != null) {
            HashMap<String, String> extras = requestContext.getExtras();
            // extras must be non-null, since the builder reads it with get.
            String url = buildCanCommentUrl(context, extras);
            if (AppUtils.isNetworkAvailable(context)) {
                AppUtils.logDebug("订单是否可点评---->" + url);
                super.getWithHeaders(context, url, requestContext.getHeaders(),
                        new CommentCheckHandler(this, callback));
            } else {
                callback.onStart();
                callback.onFinish();
            }
        } else {
            callback.onStart();
            callback.onFailure(new Throwable(""), "context is null!!");
        }
    }

    private String buildCanCommentUrl(Context context,
                                      HashMap<String, String> extras) {
        String url =
                "https://app.api.hotelapp.example/v30/member/checkIsCommentByOrderid.php?";
        String token = AppUtils.getPushRegistrationId(context);
        // Absent userid, orderid or key values are concatenated as the text "null" rather than
        // omitted.
        String userId = extras.get("userid");
        String orderid = extras.get("orderid");
        String key = extras.get("key");
        // request check code
        String code = AppUtils.md5(userId + LocationDefaults.cityName);
        if (!TextUtils.isEmpty(token)) {
            url +=
                    "token="
                            + token
                            + "&userid="
                            + userId
                            + "&orderid="
                            + orderid
                            + "&key="
                            + key
                            + "&code="
                            + code;
        }
        return url;
    }

}
