/*
 * On a long press in "cybank" status, records the pressed Banke as currentBanke and calls
 * confirmDelete when that entry is non-null.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.Banke;

@SuppressWarnings("unused")
class BankeHotelItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BankeActivity activity;

    BankeHotelItemLongClickListener(BankeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if ((activity.status.equals("cybank"))) {
            // As with czHome rows, position 1 maps to bankeList element 0.
            activity.currentBanke = activity.bankeList.get(position - 1);
            if (activity.currentBanke != null) {
                activity.confirmDelete();
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
