package cn.galletra.activity.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.galletra.util.Logger;

/**
 * 分享：标题、内容、链接和图片地址交给系统的分享选择（微信等）；发送不出去就提示没有分享出去。
 */
public class ShareHelper {

	private static final String TAG = "ShareHelper";

	/**
	 * wxTitle is the title the shared post shows (the WeChat moments post's title); title is its
	 * subject, and the text carries the link and the picture url after the words.
	 */
	public static void shareWithTitle(Context context, String title, String text, String imageUrl,
			String targetUrl, String wxTitle) {
		Logger.log(TAG, "share " + title + " -> " + targetUrl + " (" + wxTitle + ")");
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TITLE, wxTitle);
		send.putExtra(Intent.EXTRA_TEXT, text + " " + targetUrl + (TextUtils.isEmpty(imageUrl) ? "" : " " + imageUrl));
		try {
			context.startActivity(Intent.createChooser(send, "分享到"));
		} catch (ActivityNotFoundException e) {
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
