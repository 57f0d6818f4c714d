/*
 * Closes the bank city picker with the activity's closing animation when the bound view is
 * clicked.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 列表伸展监听
 *
 */
class SelectBankCityExpandClickListener implements View.OnClickListener {
	final SelectBankCityActivity activity;

	SelectBankCityExpandClickListener(SelectBankCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnim(true);
	}
}
