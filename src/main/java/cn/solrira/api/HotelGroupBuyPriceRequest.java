/*
 * Builds the group-buy price URL from the request extras and issues a GET with the context's
 * headers, handing the response to a GroupBuyPriceHandler bound to the caller's callback. A
 * missing context, missing extras or no network each ends the call early with callbacks instead of
 * a request. The last callback passed in is kept so that cancelRequests can notify it.
 */
package cn.solrira.api;

import android.content.Context;

import cn.solrira.bean.HotelGroupBuyInfoItem;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.ArrayList;
import java.util.HashMap;

public class HotelGroupBuyPriceRequest extends HttpRequester {
	/**
	 * 查询团购价格列表
	 */
	public void fetchGroupBuyPrices(RequestContext context,
			ResultCallback<ArrayList<HotelGroupBuyInfoItem>> callback) {
		this.callback = callback;
		Context mContext = context.getContext();
		if (null != mContext) {
			HashMap<String, String> params = context.getExtras();
			if (params != null) {
				String realUrl = buildGroupBuyPriceUrl(params);
				if (AppUtils.isNetworkAvailable(mContext)) {
					AppUtils.logDebug("获取团购价格列表" + "---->" + realUrl);
					super.getWithHeaders(mContext, realUrl,
							context.getHeaders(), new GroupBuyPriceHandler(
									this, callback));
				} else {
					// With no network, no request is sent; the callback only sees onStart followed
					// by onFinish.
					callback.onStart();
					callback.onFinish();
				}
				AppUtils.logDebug("获取团购价格列表" + "---->" + realUrl);
			} else {
				callback.onStart();
				callback.onMessage("param is null!");
			}
		} else {
			callback.onStart();
			callback.onFailure(new Throwable(""), "context is null!!");
		}
	}

	private String buildGroupBuyPriceUrl(HashMap<String, String> params) {
		StringBuffer urlStr = new StringBuffer();
		urlStr.append("http://app.api.hotelbooking.example/v30/tuan/getTeams.php?");
		if (params.containsKey("hotelid")) {
			String hotelid = params.get("hotelid");
			// A missing or blank hotelid leaves the URL ending at the question mark, with no query
			// parameters.
			if (AppUtils.hasText(hotelid)) {
				urlStr.append("hotelid=").append(hotelid);
				// The code parameter is the md5 of the hotelid text joined directly to
				// LocationDefaults.cityName.
				urlStr.append("&code=").append(
						AppUtils.md5(hotelid + LocationDefaults.cityName));
				urlStr.append("&os=android");
			}
		}
		return urlStr.toString();
	}

	@Override
	public void cancelRequests(Context context, boolean mayInterrupt) {
		super.cancelRequests(context, mayInterrupt);
		// The callback stays stored after the request ends, so onRetry reaches whichever callback
		// was passed last.
		if (callback != null) {
			callback.onRetry();
		}
	}

	private ResultCallback callback;
}
