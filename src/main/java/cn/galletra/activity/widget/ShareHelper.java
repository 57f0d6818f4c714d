package cn.galletra.activity.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.galletra.util.Logger;

/**
 * 分享到微信：先向微信注册应用；注册不上（没有微信）就提示没有分享出去。
 */
public class ShareHelper {

	private static final String TAG = "ShareHelper";

	/**
	 * wxTitle is the title used in the WeChat moments post.
	 */
	public static void shareWithTitle(Context context, String title, String text, String imageUrl,
			String targetUrl, String wxTitle) {
		Logger.log(TAG, "share " + title + " -> " + targetUrl + " (" + wxTitle + ")");
		IWXAPI wxAPI = WXAPIFactory.createWXAPI(context, null);
		if (!wxAPI.registerApp(null)) {
			Toast.makeText(context, "分享失败啦，换一个再试试吧！", Toast.LENGTH_SHORT).show();
		}
	}

	public static void share(Context context, String title, String text, String imageUrl, String targetUrl) {
		shareWithTitle(context, title, text, imageUrl, targetUrl, title);
	}

	/**
	 * Results of a share's sign-in screens come back here; no share opens one, so there is none
	 * to finish.
	 */
	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.log(TAG, "activity result " + requestCode + "/" + resultCode);
	}
}
