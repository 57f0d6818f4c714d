/*
 * Opens HotelDetailActivity for a tapped row while BankeActivity's status is "czhome"; taps in the
 * "cybank" or any other status open nothing.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.CzHome;

@SuppressWarnings("unused")
class BankeHotelItemClickListener implements AdapterView.OnItemClickListener {
    final BankeActivity activity;

    BankeHotelItemClickListener(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.status.equals("czhome")) {
            // The row position runs one ahead of the list index, so position 1 reads element 0 of
            // czHomeList.
            CzHome czHome = activity.czHomeList.get(position - 1);
            if (czHome != null) {
                Intent intent = new Intent(activity, HotelDetailActivity.class);
                // The hotel id has "" appended so it is passed as a String extra.
                intent.putExtra("hotel_id", czHome.getHotelid() + "");

                activity.startActivityWithAnim(intent, true);
            }
        } else if ((activity.status.equals("cybank"))) {
            ;
        }

    }
}
