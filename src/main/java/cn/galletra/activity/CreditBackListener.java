/*
 * Any click ends the credit card state page through finishWithAnim(true), the same animated exit
 * the other close buttons here use.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * Back button of CreditCardStateActivity: closes the page.
 */
class CreditBackListener implements View.OnClickListener {

	final CreditCardStateActivity activity;

	CreditBackListener(CreditCardStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithAnim(true);
	}
}
