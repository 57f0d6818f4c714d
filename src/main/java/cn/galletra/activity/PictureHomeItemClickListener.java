/*
 * Opens PictureUpableHotelType for a tapped order and passes its order id as the string extra
 * "orderid". It does so only when the network check passes and the item list is not empty.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.UploadItem;

class PictureHomeItemClickListener implements AdapterView.OnItemClickListener {
	final PictureHomeListActivity activity;
	
	
	PictureHomeItemClickListener(PictureHomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.checkNetwork(activity, true)) {
			return;
		}
		if (activity.items.size() == 0 || activity.items == null) {
			return;
		}
		// 列表带有头部视图，位置需减一
		UploadItem root = activity.items.get(position-1);
		Intent intent = new Intent(activity, PictureUpableHotelType.class);
		// Concatenating with "" turns the order id into a String, whatever its type.
		intent.putExtra("orderid", ""+root.getOrderid());
		activity.startActivityWithAnim(intent, true);
	}
	
}
