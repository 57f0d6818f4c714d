/*
 * Asks for confirmation before deleting a long-pressed favorite.
 */
package cn.galletra.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.R;
import cn.galletra.manager.DialogHelper;

class WeiHoteItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WeiHoteFramgnet fragment;

    WeiHoteItemLongClickListener(WeiHoteFramgnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The pressed position is captured in a new WeiHoteDeleteDialogListener, which carries out
        // the removal on confirm.
        DialogHelper.showAlertDialog(fragment.getActivity(), fragment.getResources().getString(R.string.delete_hotel_tips),
                "取消", "删除", new WeiHoteDeleteDialogListener(this, position));
        // Returning true consumes the long press, so the item click listener does not also open
        // the detail screen.
        return true;
    }
}
