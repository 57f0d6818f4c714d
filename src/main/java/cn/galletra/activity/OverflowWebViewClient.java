/*
 * Routes link taps in OverflowPreferenceActivity's web view. A URL holding "jump=1" is decoded
 * into a hotel item, which opens its detail screen. One fixed URL closes the activity, and any
 * other URL loads in the same view. Returning true keeps every link inside the app. Load errors
 * become a toast, and image loading is switched on after a page finishes.
 */
package cn.galletra.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solrira.bean.SearchHotelItem;
import cn.galletra.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class OverflowWebViewClient extends WebViewClient {
	final OverflowPreferenceActivity activity;
	
	
	OverflowWebViewClient(OverflowPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.contains("jump=1")) {
			String itemInfo = "";
			try {
				// Decodes from the first '&' onward, including the '&' itself. A URL with no '&'
				// gives an empty string.
				int amp = url.indexOf("&");
				itemInfo = URLDecoder.decode(amp < 0 ? "" : url.substring(amp), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Logger.log("Yueju", itemInfo);
			SearchHotelItem item = activity.parseHotelItem(itemInfo);
			activity.openHotelDetail(item);
		} 
		else if (url.equals("http://m.yueju.example/topic/index_bak.php?jump=2&os=0")) {
			activity.finishWithAnim(true);
		}
		else {
			view.loadUrl(url);
			Logger.log("Yueju", url + "--->内部连接");
		}
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.showToast("对不起，"+description);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// 显示图片
		if (!activity.webView.getSettings().getLoadsImagesAutomatically()) {
			// The setting is written only when images are off, so later pages skip the write.
			activity.webView.getSettings().setLoadsImagesAutomatically(true);
		}
	}
	
}
