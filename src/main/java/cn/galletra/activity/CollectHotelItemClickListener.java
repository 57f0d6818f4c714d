/*
 * Opens the detail screen for a tapped favorite in CollectHomeActivity: "酒店" status opens
 * HotelDetailActivity and "钟点房" opens HourRoomDetailActivity. Each is started for a result and
 * given the item plus an "ischangdata" extra of "yes".
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.HourHotelItem;
import cn.solrira.bean.SearchHotelItem;

class CollectHotelItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final CollectHomeActivity activity;

    CollectHotelItemClickListener(CollectHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (activity.status.equals("酒店")) {
            SearchHotelItem item = new SearchHotelItem();
            // position indexes hotelItems directly, with no shift.
            item = activity.hotelItems.get(position);
            Intent intent = new Intent(activity, HotelDetailActivity.class);
            intent.putExtra("hotel_id", item.getId());
            intent.putExtra("searchHotelItem", item);
            intent.putExtra("ischangdata", "yes");
            // Request code 1 here and 2 below come back to the activity with the result, telling
            // which detail screen closed.
            activity.startActivityForResult(intent, 1);
        } else if (activity.status.equals("钟点房")) {
            HourHotelItem item = new HourHotelItem();
            item = activity.hourHotelItems.get(position);
            Intent intent = new Intent(activity, HourRoomDetailActivity.class);
            // Hourly favorites pass id, name, start and end hour, phone and hourHotelManager's
            // search city as separate extras, plus the whole item.
            intent.putExtra("hotel_id", item.getHid());
            intent.putExtra("hotel_name", item.getHotelname());
            intent.putExtra("start_hour", item.getShour());
            intent.putExtra("end_hour", item.getEhour());
            intent.putExtra("hotel_tel", item.getTelphone());
            intent.putExtra("current_cityid", activity.hourHotelManager.getSearchCityId());
            intent.putExtra("item", item);
            intent.putExtra("ischangdata", "yes");
            activity.startActivityForResult(intent, 2);
        }

    }
}
