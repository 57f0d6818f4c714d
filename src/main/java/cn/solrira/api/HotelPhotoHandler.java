/*
 * Reports the photo-list response through the callback field of the owning HotelPhotoApi, which is
 * read anew at each event. A parsed HotelDetailPhotoListBean with isok "1" passes its result to
 * onSuccess. Otherwise the server message goes to onStatus, malformed JSON goes to onError, and
 * timeouts go to onCancel.
 */
package cn.solrira.api;

import cn.solrira.bean.HotelDetailPhotoListBean;
import cn.solrira.bean.HotelDetailPhotoListInfo;
import cn.solrira.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

class HotelPhotoHandler extends AsyncHttpResponseHandler {

	final HotelPhotoApi owner;

	HotelPhotoHandler(HotelPhotoApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		HotelDetailPhotoListBean photo = null;
		try {
			AppUtils.logDebug("获取酒店图片列表 fromJson---->" + content);
			photo = new Gson().fromJson(content, HotelDetailPhotoListBean.class);
			// Gson returns null for an empty body, which produces the fixed no-data status.
			if(photo != null) {
				if (photo.getIsok().equals("1")) {
					HotelDetailPhotoListInfo res = photo.getResult();
					owner.callback.onSuccess(res);
				} else {
					// Only null or the text null become an empty status here; an empty message is
					// passed on as it is.
					owner.callback.onStatus((photo.getMsg() == null || photo.getMsg().equals("null")) ? "" : photo.getMsg());
				}
			} else {
				owner.callback.onStatus("没有返回数据");
			}
		} catch (JsonSyntaxException e) {
			owner.callback.onError(e);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		AppUtils.logDebug("获取酒店图片列表---->onFailure.....");
		// Connect timeouts arrive as the cause and socket timeouts as the error itself; both lead
		// to onCancel.
		if(error.getCause() instanceof ConnectTimeoutException
				|| error instanceof SocketTimeoutException) {
			owner.callback.onCancel();
		} else {
			owner.callback.onFailure(error, content);
		}
	}

	@Override
	public void onFinish() {
		AppUtils.logDebug("获取酒店图片列表---->onFinish.....");
		owner.callback.onStart();
	}
}
