/*
 * On a long press, shows the delete_hotel_tips confirmation with two button labels and hands the
 * pressed position to CollectTuangDeleteDialogListener.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.manager.DialogHelper;

class CollectTuangItemLongClickListener implements
        android.widget.AdapterView.OnItemLongClickListener {
    final CollectTuangActivity activity;

    CollectTuangItemLongClickListener(CollectTuangActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            final int position, long id) {
        DialogHelper.showAlertDialog(activity, activity.getResources()
                        .getString(R.string.delete_hotel_tips), "取消", "删除",
                new CollectTuangDeleteDialogListener(this, position));

        // Returning true consumes the long press, so no item click follows.
        return true;
    }
}
