/*
 * A long press on a HaoHoteFragment row shows a confirm dialog with cancel and delete buttons, and
 * hands that row's position to DeleteHotelDialogCallback.
 */
package cn.galletra.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.R;
import cn.galletra.manager.DialogHelper;

class HaoHoteItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final HaoHoteFragment fragment;
	HaoHoteItemLongClickListener(HaoHoteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		DialogHelper.showAlertDialog(fragment.getActivity(), fragment.getResources().getString(R.string.delete_hotel_tips), "取消", "删除", new DeleteHotelDialogCallback(this, position));
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
