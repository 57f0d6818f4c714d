/*
 * Drives the detail screen's title text from the WebView. It shows a loading percentage while the
 * page loads, then the page title once loading reaches 100%.
 */
package cn.galletra.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.galletra.util.Logger;

class TinyFindDetailChromeClient extends WebChromeClient {
	final TinyFindDetailActivity activity;
	TinyFindDetailChromeClient(final TinyFindDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.titleText.setText("页面加载中 ... " + newProgress + "%");
		// At 100%, a title longer than nine characters is cut to its first ten plus "...". For
		// example, a 12-character title shows ten characters and the ellipsis.
		if (newProgress == 100) {
			//根据标题长短限制显示
			if (activity.title.length()>9) {
				activity.titleText.setText(activity.title.substring(0, 10)+"...");
			}else {
				activity.titleText.setText(activity.title);
			}
		}
	}
	@Override
	public void onReceivedTitle(WebView view, String title) {
		Logger.log("Lodging", title+"--->tile");
		// The title is extracted only while activity.title is still empty, so the first title
		// received wins.
		if (TextUtils.isEmpty(activity.title)) {
			String[] mTitles =title.split("-");
			// Titles containing this marker take the second dash-separated part when there is one.
			// Other titles take the first part, cut at its first underscore.
			if (title.contains("微酒店")) {
				activity.title = mTitles.length > 1 ? mTitles[1] : mTitles[0];
			}else{
				if(mTitles[0].contains("_")){
					activity.title = mTitles[0].split("_")[0];
				}else{
					activity.title = mTitles[0];
				}
			}
		}
		Logger.log("Lodging", activity.title+"--->mTile");
	}
}
