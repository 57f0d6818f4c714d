/*
 * Routes taps on the hotel list. Row 1 opens the city picker for a result, and any later row opens
 * that hotel's detail screen with its id and name.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.GoodHotelItem;

class GoodHotelItemClickListener implements AdapterView.OnItemClickListener {

    final GoodHotelActivity activity;

    GoodHotelItemClickListener(GoodHotelActivity activity){
        this.activity=activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The picker returns its result under request code 1.
        if(position==1){
            Intent intent = new Intent(activity, TinyStrategySelectCityActivity.class);
            intent.putExtra("from", "from_good");
            activity.startActivityForResultWithAnim(intent, 1, true);
        }else{
            // Hotel rows start at position 2, so position 2 maps to items index 0 and position 5
            // maps to index 3.
            GoodHotelItem item = activity.items.get(position-2);
            Intent intent = new Intent(activity, GoodHotelDetailActivity.class);
            intent.putExtra("hotelId", item.getHotelid());
            intent.putExtra("hotelName", item.getHotelname());
            activity.startActivityWithAnim(intent, true);
        }
    }
}
