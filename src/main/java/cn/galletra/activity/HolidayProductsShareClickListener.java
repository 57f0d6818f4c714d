/*
 * Shares the holiday products page. On click it marks the page URL to open without the back bar,
 * then hands the title, the text and the URL to the share helper.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.activity.widget.ShareHelper;
import cn.galletra.util.LocationDefaults;

class HolidayProductsShareClickListener implements View.OnClickListener {

    final HolidayProductsActivity activity;

    HolidayProductsShareClickListener(HolidayProductsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        String subject=activity.getResources().getString(R.string.hotel_share);
        String title = activity.getResources().getString(R.string.hotel_share_title);
        // 设置分享信息
        String templatre1 = LocationDefaults.hotelUrlTemplate;// 固定部分
        String templatre2 = activity.url;
        // The check keeps repeated shares from appending the flag twice. The separator depends on
        // whether a query already exists: a.html becomes a.html?noshowbackbar=1, and a.html?id=3
        // becomes a.html?id=3&noshowbackbar=1.
        if (!activity.url.contains("noshowbackbar=1")) {
            // activity.url itself is changed, so the page URL stays marked after sharing.
            activity.url=activity.url + (activity.url.contains("?") ? "&" : "?") + "noshowbackbar=1";
        }
        ShareHelper.share(activity,activity.title, "我从栖居App中给你分享活动"
                +activity.title, activity.extraText, activity.url);
    }

}
