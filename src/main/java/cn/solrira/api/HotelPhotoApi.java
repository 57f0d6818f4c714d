/*
 * Requests a hotel's photo list. fetchHotelPhotos stores its callback in a field that
 * HotelPhotoHandler reads at every event. A second fetch before the first reply arrives therefore
 * sends the first reply to the newer callback. The URL carries hotelid, type, subType and page
 * only when each is present with text, plus a code hashed over the hotel id and the city name.
 */
package cn.solrira.api;

import cn.solrira.bean.HotelDetailPhotoListInfo;
import cn.solrira.callback.ResultCallback;
import cn.solrira.util.AppUtils;
import cn.solrira.util.HttpRequester;
import cn.solrira.util.RequestContext;
import cn.galletra.util.LocationDefaults;

import java.util.HashMap;

public class HotelPhotoApi extends HttpRequester {
	ResultCallback<HotelDetailPhotoListInfo> callback;

	public void fetchHotelPhotos(RequestContext requestContext, ResultCallback<HotelDetailPhotoListInfo> callback) {
		this.callback = callback;
		android.content.Context context = requestContext.getContext();
		if(null != context) {
			// getExtras must be non-null, because the builder calls containsKey on it without a
			// check.
			String url = buildHotelPhotoUrl( requestContext.getExtras());
			if(AppUtils.isNetworkAvailable(context)) {
				AppUtils.logDebug("获取酒店图片列表---->" + url);
				super.getWithHeaders(context , url, requestContext.getHeaders(), new HotelPhotoHandler(this));
			} else {
				callback.onStart();
				callback.onFinish();
			}
		} else {
			callback.onStart();
			callback.onFailure(new Throwable(""), "context is null!!");
		}
	}

	private String buildHotelPhotoUrl(HashMap<String, String> hashMap) {
		String url = "http://app.api.hotelbooking.example/v30/hotel/getHotelpicture.php?" ;
		// Stays empty when hotelid is missing or has no text, so the URL then ends in code= with
		// no value. With hotelid=7 and page=2 the URL is base +
		// hotelid=7&page=2&code=md5("7"+cityName).
		String code = "";
		if(hashMap.containsKey("hotelid")) {
			String hotelid = hashMap.get("hotelid");
			if(AppUtils.hasText(hotelid)) {
				code = AppUtils.md5(hotelid + LocationDefaults.cityName);
				url += "hotelid=" + hotelid;
			}
		}
		if(hashMap.containsKey("type")) {
			String type = hashMap.get("type");
			if(AppUtils.hasText(type)) {
				url += "&type=" + type;
			}
		}
		if(hashMap.containsKey("subType")) {
			String subType = hashMap.get("subType");
			if(AppUtils.hasText(subType)) {
				url += "&subType=" + subType;
			}
		}
		if(hashMap.containsKey("page")) {
			String page = hashMap.get("page");
			if(AppUtils.hasText(page)) {
				url += "&page=" + page;
			}
		}
		url += "&code=" + code;
		return  url;
	}
}
