/*
 * Routes every URL the find-detail WebView tries to load. A URL containing jump=1 is parsed into a
 * hotel item and opens the hotel detail, and one fixed URL closes the screen with animation. Any
 * other URL is reloaded in this WebView with "&noshowbackbar=1" appended. Load errors appear as a
 * toast with the WebView's description. The back and forward buttons are re-enabled or disabled
 * from the WebView history on every page start and history update.
 */
package cn.galletra.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.solrira.bean.SearchHotelItem;

import cn.galletra.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class TinyFindDetailWebViewClient extends WebViewClient {
	final  TinyFindDetailActivity  activity;
	TinyFindDetailWebViewClient(final TinyFindDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The check matches jump=1 anywhere in the URL, including in its query or fragment.
		if (url.contains("jump=1")) {
			//如果点击的是 酒店 掉用 酒店详情相关代码
			String angleId= "";
			try {
				// Everything from the first "&" is URL-decoded as UTF-8 and parsed into a hotel
				// item. If there is no "&" or decoding fails, an empty id is parsed.
				int ampIndex = url.indexOf("&");
				String urls = ampIndex >= 0 ? url.substring(ampIndex) : "";//获取id及之后
				angleId = URLDecoder.decode(urls,"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			Logger.log("Lodging",angleId);
			SearchHotelItem item=activity.parseHotelItem(angleId);
			activity.openHotelDetail(item);
		}else if(url.equals("http://m.travel.example/topic/index_bak.php?jump=2&os=0")){//后退
			activity.finishWithAnim(true);
		}else{
			//内部文章链接
			view.loadUrl(url+"&noshowbackbar=1");
			Logger.log("Lodging", url+"--->内部连接");
		}
		// Every branch returns true, so the WebView never loads a tapped URL by itself; only the
		// explicit loadUrl in the last branch loads a page.
		return true;
	}
	
	/**
	 * 错误提示
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.showToast("对不起，"+description);
	}
	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		//控制向前向后按钮在webview加载状态下的enable属性
		if (activity.webView.canGoBack()) {
			activity.backLeftButton.setEnabled(true);
		} else {
			activity.backLeftButton.setEnabled(false);
		}
		if (activity.webView.canGoForward()) {
			activity.preButton.setEnabled(true);
		} else {
			activity.preButton.setEnabled(false);
		}
		
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		//控制向前向后按钮在webview加载状态下的enable属性
		if (activity.webView.canGoBack()) {
			activity.backLeftButton.setEnabled(true);
		} else {
			activity.backLeftButton.setEnabled(false);
		}
		if (activity.webView.canGoForward()) {
			activity.preButton.setEnabled(true);
		} else {
			activity.preButton.setEnabled(false);
		}
	}
}
