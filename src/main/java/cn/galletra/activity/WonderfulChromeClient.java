package cn.galletra.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.galletra.util.Logger;

class WonderfulChromeClient extends WebChromeClient {

    final WonderfulActivity activity;

    WonderfulChromeClient(WonderfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.titleView.setVisibility(View.VISIBLE);
        activity.titleView.setText("页面加载中 ... " + newProgress + "%");
        // Once progress reaches 100, titleText replaces the loading text.
        if (newProgress == 100) {
            activity.titleView.setText(activity.titleText);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // 设置标题
        Logger.log("HotelApp", title + "--->tile");
        // With the marker text and a second '-' part, the share title is that part. Otherwise it is the first
        // part cut at its first '_', so "A_B-C" gives "A".
        String[] array = title.split("-");
        if (title.contains("微酒店") && array.length > 1) {
            activity.shareTitle = array[1];
        } else {
            if (array[0].contains("_")) {
                activity.shareTitle = array[0].split("_")[0];
            } else {
                activity.shareTitle = array[0];
            }
        }
        Logger.log("HotelApp", activity.shareTitle + "--->mTile");
    }
}
