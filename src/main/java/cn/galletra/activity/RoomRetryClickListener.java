/*
 * Retry action for the room type error message; it reaches the activity through the handler and
 * reloads the house types.
 */
package cn.galletra.activity;

import android.view.View;

class RoomRetryClickListener implements View.OnClickListener {

	final RoomDetailHandler2 handler;

	RoomRetryClickListener(RoomDetailHandler2 houseTypeHandler) {
		this.handler = houseTypeHandler;

	}

	@Override
	public void onClick(View v) {
		handler.activity.loadHouseTypes();
	}

}
