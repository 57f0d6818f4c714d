/*
 * Opens the web page of a tapped home banner. The page position indexes both the activity's banner
 * list and the icon URL list, and WonderfulActivity is started with the banner's URL, name and
 * icon.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.galletra.activity.widget.RollViewPager;
import cn.solrira.bean.HomeImage;
import cn.solrira.util.AppUtils;

import java.util.ArrayList;

class HomeBannerClickListener implements RollViewPager.PageClickListener {

    final MainActivity_new activity;
    final ArrayList iconUrls;

    HomeBannerClickListener(MainActivity_new activity, ArrayList iconUrls) {
        this.activity = activity;
        this.iconUrls = iconUrls;
    }

    @Override
    public void onPageClick(int position) {
        // Both lists are read at the same position, so they must hold the same banners in the same
        // order; position 2 pairs the third HomeImage with the third URL.
        HomeImage homeImage = activity.homeImages.get(position);
        String iconUrl = (String) iconUrls.get(position);
        Intent intent = new Intent(activity, WonderfulActivity.class);
        // A banner with a null or empty URL does nothing when clicked.
        if (!TextUtils.isEmpty(homeImage.getUrl())) {
            String url = homeImage.getUrl();
            String name = homeImage.getName();
            AppUtils.logDebug(">>>>>>>>>>>" + url);
            intent.putExtra("activity_url", url);
            intent.putExtra("titname", name);
            intent.putExtra("iconUrl", iconUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

}
