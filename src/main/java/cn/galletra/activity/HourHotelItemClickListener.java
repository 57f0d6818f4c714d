/*
 * Opens the hourly room detail screen for a tapped hotel row, passing the hotel's id, name, start
 * and end hour, phone number, the current search city and the whole item as intent extras.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.HourHotelItem;

/**
 * 点击钟点房酒店进入详情
 */
class HourHotelItemClickListener implements AdapterView.OnItemClickListener {
    final HourHotelResultActivity activity;

    HourHotelItemClickListener(HourHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list adapter counts the list's header, so the row is read through it. Header and
        // footer rows hold no hotel and open nothing.
        HourHotelItem item = (HourHotelItem) parent.getAdapter().getItem(position);
        // The network check runs only for rows that hold a hotel, and a failed check opens
        // nothing.
        if (item != null && activity.checkNetwork(activity, true)) {
            Intent intent = new Intent(activity, HourRoomDetailActivity.class);
            intent.putExtra("hotel_id", item.getHid());
            intent.putExtra("hotel_name", item.getHotelname());
            intent.putExtra("start_hour", item.getShour());
            intent.putExtra("end_hour", item.getEhour());
            intent.putExtra("hotel_tel", item.getTelphone());
            intent.putExtra("current_cityid", activity.searchParamManager.getSearchCityId());
            // The whole item goes in after the separate fields, so it must be a type Intent
            // accepts as an extra, such as Serializable or Parcelable.
            intent.putExtra("item", item);
            activity.startActivityWithAnim(intent, true);
        }
    }
}
