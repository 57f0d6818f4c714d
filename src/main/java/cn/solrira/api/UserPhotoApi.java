/*
 * Issues four GET requests about a user's hotel photos: uploaded photos, uploadable hotels,
 * per-hotel photos and uploadable orders. Each URL is built by buildUserUrl from the
 * RequestContext extras and sent with getWithHeaders and a dedicated handler. Only
 * loadUploadedPhotos stores its callback in the listener field, which UploadedPhotoListHandler
 * reads on response and cancelRequests notifies. The other three loaders pass their callback
 * straight to their handler. Each loader returns without calling anything when the Context is
 * null, and reports "无网络连接" through onStatus when offline.
 */
package cn.solrira.api;

import android.content.Context;
import android.net.Uri;

import cn.galletra.util.LocationDefaults;
import cn.solrira.bean.HotelPhotoBean;
import cn.solrira.bean.IimageBean;
import cn.solrira.bean.UpableOrderItem;
import cn.solrira.bean.UploadItemBean;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;

import java.util.HashMap;
import java.util.Set;

/**
 * 用户相关信息类；包括可上传图片的酒店列表，用户已传图片
 */
public class UserPhotoApi extends HttpRequester {

    /**
     * Callback of the last loadUploadedPhotos call. The other loaders never set it.
     */
    ResultCallback<IimageBean> listener;

    @Override
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        // Only the uploaded-photos callback gets onRetry after the inherited cancellation;
        // callbacks from the other three loaders are not notified.
        super.cancelRequests(context, mayInterruptIfRunning);
        if (null != listener) {
            listener.onRetry();
        }
    }

    /**
     * 我的传图(已上传的图片)
     *
     */
    public void loadUploadedPhotos(RequestContext context, ResultCallback<IimageBean> listener) {
        this.listener = listener;
        Context mContext = context.getContext();
        if (null != mContext) {
            HashMap<String, String> param = context.getExtras();
            String methodUrl = "http://api.hotel.example/v30/member/userUpedHotelList.php?";
            String url = buildUserUrl(param, methodUrl);

            if (AppUtils.isNetworkAvailable(mContext)) {
                AppUtils.logDebug("我的传图列表---->" + url);
                getWithHeaders(mContext, url, context.getHeaders(), new UploadedPhotoListHandler(this));
            } else {
                // Unlike HourRoomPriceApi and KeyWordApi, this branch reports offline as a status
                // message rather than an onStart/onFinish pair.
                this.listener.onStatus("无网络连接");
            }
        }
    }

    /**
     * 可传图酒店列表
     *
     */
    public void loadUploadableHotels(RequestContext context, final ResultCallback<UploadItemBean> listener) {
        final Context mContext = context.getContext();
        if (null != mContext) {
            HashMap<String, String> param = context.getExtras();
            final String url = buildUserUrl(param, "http://api.hotel.example/v30/member/userUpableHotelList.php?");
            if (AppUtils.isNetworkAvailable(mContext)) {
                AppUtils.logDebug("可上传酒店列表---->" + url);
                getWithHeaders(mContext, url, context.getHeaders(), new UploadableHotelHandler(this, listener));
            } else {
                listener.onStatus("无网络连接");
            }
        }
    }

    /**
     * 用户单个酒店对应订单上传的图片列表(瀑布流子页面)
     */
    public void loadHotelPhotos(RequestContext context, final ResultCallback<HotelPhotoBean.HotelPhotoResult> listener) {
        final Context mContext = context.getContext();
        if (null != mContext) {
            HashMap<String, String> param = context.getExtras();
            String url = buildUserUrl(param, "http://api.hotel.example/v30/member/getUpedImageByHotelid.php?");
            if (AppUtils.isNetworkAvailable(mContext)) {
                AppUtils.logDebug("用户单个酒店对应订单上传的图片列表(瀑布流子页面)---->" + url);
                getWithHeaders(mContext, url, context.getHeaders(), new HotelPhotoHandler2(this, listener));
            } else {
                listener.onStatus("无网络连接");
            }
        }
    }

    /**
     * 用户可上传的酒店类别
     *
     *
     * @param listener
     */
    public void loadUploadableOrders(RequestContext context, final ResultCallback<UpableOrderItem> listener) {
        final Context mContext = context.getContext();
        if (null != mContext) {
            HashMap<String, String> param = context.getExtras();

            String methodUrl = "http://api.hotel.example/v30/member/userUpableOrder.php?";
            String url = buildUserUrl(param, methodUrl);
            if (AppUtils.isNetworkAvailable(mContext)) {
                AppUtils.logDebug("用户可上传的酒店类别---->" + url);
                getWithHeaders(mContext, url, context.getHeaders(), new UpableOrderHandler(this, listener));
            } else {
                listener.onStatus("无网络连接");
            }
        }
    }

    /**
     * Appends every extras entry as key=value&, with values URI-encoded and keys not encoded, then
     * os=android and a code. HashMap iteration order decides parameter order. For example,
     * {userid:"42", page:"1"} gives "...?userid=42&page=1&os=android&code=<md5 of "42"+cityName>",
     * in either order.
     */
    public String buildUserUrl(HashMap<String, String> param, String methodUrl) {
        StringBuffer sb = new StringBuffer(methodUrl);

        // Stays empty when param is null or has no userid key, so the code becomes md5 of cityName
        // alone.
        String userid = "";
        if (null != param) {
            Set<String> keyset = param.keySet();
            for (String key : keyset) {
                String value = param.get(key);
                if (key.equals("userid")) {
                    userid = value;
                }
                sb.append(key).append("=").append(Uri.encode(value));
                sb.append("&");
            }
        }

        // Added after the loop, so it follows the trailing "&" left by the last entry, or directly
        // follows the method URL's "?" when there are none.
        sb.append("os=android");
        sb.append("&");
        String code = AppUtils.md5(userid + LocationDefaults.cityName);
        sb.append("code=" + code);

        return sb.toString();
    }

}
