/*
 * On a long press, shows a delete confirmation with the delete_hotel_tips text and two button
 * labels, and hands the pressed position to CollectHotelDeleteDialogListener.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.manager.DialogHelper;

class CollectHotelItemLongClickListener implements
        android.widget.AdapterView.OnItemLongClickListener {
    final CollectHomeActivity activity;

    CollectHotelItemLongClickListener(CollectHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            final int position, long id) {

        DialogHelper.showAlertDialog(activity, activity.getResources()
                        .getString(R.string.delete_hotel_tips), "取消", "删除",
                new CollectHotelDeleteDialogListener(this, position));

        // Returning true consumes the long press, so the item's click listener does not also fire.
        return true;
    }
}
