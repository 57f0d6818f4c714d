/*
 * Click handler that asks AppKey for a new password, but only when AppKey's requesting flag shows
 * no request in flight.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 点击重新获取密码
 * 
 */

class AppKeyClickListener implements View.OnClickListener{
		final AppKey appKey;

		AppKeyClickListener(AppKey appKey) {
			this.appKey = appKey;
		}

		public void onClick(View v) {
			if (!appKey.requesting) {
				appKey.requestPassword();
			}
		}
	}
