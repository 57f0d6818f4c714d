/*
 * Click listener given to the detail screen's load-error message; its onClick body is empty, so
 * tapping does nothing.
 */
package cn.galletra.activity;

import android.view.View;

class RetryNoOpClickListener implements View.OnClickListener {

	final DetailLoadHandler handler;

	RetryNoOpClickListener(DetailLoadHandler detailLoadHandler) {
		this.handler = detailLoadHandler;
	}

	@Override
	public void onClick(View v) {

	}

}
