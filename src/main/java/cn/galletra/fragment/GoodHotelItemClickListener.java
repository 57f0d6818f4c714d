/*
 * Opens the detail screen for a tapped good-hotel row, passing that hotel's id and name.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.GoodHotelDetailActivity;
import cn.solrira.bean.GoodHotelItem;

class GoodHotelItemClickListener implements AdapterView.OnItemClickListener {
    final GoodHotelFragment fragment;

    GoodHotelItemClickListener(GoodHotelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position-1 skips the list's first row, so position 1 opens hotelList index 0.
        GoodHotelItem item = fragment.hotelList.get(position-1);
        Intent intent = new Intent(fragment.getActivity(), GoodHotelDetailActivity.class);
        intent.putExtra("hotelId", item.getHotelid());
        intent.putExtra("hotelName", item.getHotelname());
        fragment.startActivityAnimated(intent, true);
    }
}
