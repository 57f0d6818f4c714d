/*
 * Records the tapped photo cell on PictureUpableHotelType before handing the tap to
 * onPhotoClicked. The cell's image view, container, item, view and position are all stored on the
 * activity. Any exception from onPhotoClicked is logged and shown as a low-memory toast.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.galletra.activity.widget.ScaleImageView;
import cn.solrira.util.AppUtils;

class PictureUpableItemClickListener implements AdapterView.OnItemClickListener {
	final PictureUpableHotelType activity;
	
	
	PictureUpableItemClickListener(PictureUpableHotelType activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(!activity.checkNetwork(activity, true)) return;
		activity.imageView = (ScaleImageView) view.findViewById(R.id.picture_Image);
		activity.container = (RelativeLayout) view.findViewById(R.id.layoutr);
		activity.currentItem = activity.pictureItems.get(position);
		activity.itemView = view;
		activity.currentPosition = position;
		try {
			activity.onPhotoClicked(position, view);
		} catch (Exception e) {
			AppUtils.logDebug(e.toString());
			activity.showToast("手机内存不足！");
		}
	}
	
}
