/*
 * Handles taps on BesideHotelActivity's hotel list. A hotel whose show flag is set is collapsed by
 * clearing the flag and refreshing the adapter, and any other hotel opens HotelDetailActivity with
 * its id and fanxian value.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.SearchHotelItem;

@SuppressWarnings("unused")
class BesideHotelItemClickListener implements AdapterView.OnItemClickListener {
    final BesideHotelActivity activity;

    BesideHotelItemClickListener(BesideHotelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through parent.getAdapter() for the position exactly as reported, with
        // no index shift here.
        SearchHotelItem hotel = (SearchHotelItem) parent.getAdapter().getItem(position);
        if (hotel.isShow()) {
            hotel.setShow(false);
            activity.adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(activity, HotelDetailActivity.class);
            intent.putExtra("hotel_id", hotel.getId());
            intent.putExtra("fanxian", hotel.getFanxian());
            activity.startActivityWithAnim(intent, true);
        }
    }
}
