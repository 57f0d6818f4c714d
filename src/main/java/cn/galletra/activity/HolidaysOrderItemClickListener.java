/*
 * Opens the detail screen for a tapped holiday order, passing the Holidays object under the item
 * extra.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.Holidays;

class HolidaysOrderItemClickListener implements AdapterView.OnItemClickListener {

    final HolidaysOrderActivity activity;

    HolidaysOrderItemClickListener(HolidaysOrderActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 belongs to the list header, so position 1 maps to holidayList index 0.
        Holidays holidays = activity.holidayList.get(position - 1);
        if (holidays != null) {
            Intent intent = new Intent(activity, HolidaysOrederInfoActivity.class);
            // putExtra takes the object only if Holidays is Serializable or Parcelable.
            intent.putExtra("item", holidays);
            activity.startActivityWithAnim(intent, true);
        }
    }
}
