/*
 * Cancel listener for the map loading dialog; its onCancel body is empty, so cancelling triggers
 * no further action.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.HotelLoadingDialog;

/**
 * 点击取消执行，不做动作
 */
class MapEmptyListener implements HotelLoadingDialog.HotelLoadingCancelListener {

	final TuangMapPatternActivity activity;

	MapEmptyListener(TuangMapPatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

}
