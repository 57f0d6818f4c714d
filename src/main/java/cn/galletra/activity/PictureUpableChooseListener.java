/*
 * Acts on the popup choice in PictureUpableHotelType: the "相册上传" value picks an image, and any
 * other value starts a photo capture.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.GenderPopupWindow;
import cn.solrira.util.AppUtils;

class PictureUpableChooseListener implements GenderPopupWindow.OnGenderSelectedListener {
	final PictureUpableHotelType activity;
	
	
	PictureUpableChooseListener(PictureUpableHotelType activity) {
		this.activity = activity;
	}

	@Override
	public void onGenderSelected(String value) {
		AppUtils.logDebug("选择了" + value);
		if (value.equals("相册上传")) {
			activity.pickImage();
		} else {
			activity.capturePhoto();
		}
	}
	
}
