/*
 * Opens HotelInfoBigPhotoActivity with the picture list of the tapped comment, starting at its
 * first picture.
 */
package cn.galletra.fragment;

import android.content.Intent;

import cn.galletra.activity.HotelInfoBigPhotoActivity;
import cn.galletra.activity.widget.adapter.HotelGradeAdapter;
import cn.solrira.bean.HotelGradeItem;

class HotelCommentPhotoClickListener implements HotelGradeAdapter.OnPicClickListener{
	final HotelCommentFragment fragment;
	HotelCommentPhotoClickListener(HotelCommentFragment f) {
		this.fragment = f;
	}

	@Override
	public void onPicClick(int position) {
		// The position indexes gradeItems, which case 2 of HotelCommentHandler also passes to the
		// adapter, so the two stay in step.
		HotelGradeItem gradeItem = fragment.gradeItems.get(position); 
		Intent intent = new Intent(fragment.context, HotelInfoBigPhotoActivity.class);
		intent.putExtra("photo_index", 0);
		intent.putExtra("image_list", gradeItem.getPic());
		fragment.context.startActivity(intent);
	}

}
