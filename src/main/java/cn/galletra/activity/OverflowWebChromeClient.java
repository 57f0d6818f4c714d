/*
 * Uses the page load progress as the title of OverflowPreferenceActivity. While loading it shows
 * the percent, and at 100 it switches to the item name.
 */
package cn.galletra.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OverflowWebChromeClient extends WebChromeClient {
	final OverflowPreferenceActivity activity;
	
	
	OverflowWebChromeClient(OverflowPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// 显示加载进度
		activity.titleText.setText("页面加载中 ... " + newProgress + "%");
		if (newProgress == 100) {
			// Names longer than 9 characters are cut to their first 10 plus "..."; a 12-character
			// name shows its first 10 characters, while a 9-character name shows whole.
			if (activity.itemName.length() > 9) {
				activity.titleText.setText(activity.itemName.substring(0, 10) + "...");
			} else {
				activity.titleText.setText(activity.itemName);
			}
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		
	}
	
}
