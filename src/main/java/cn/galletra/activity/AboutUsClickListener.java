/*
 * Click handler for the about-us screen that opens AboutGalletraActivity through the owning
 * activity's startActivityWithAnim, passing true.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

/**
 * 关于我们页
 * 
 */

class AboutUsClickListener implements View.OnClickListener{
		final AboutUsActivity aboutUsActivity;

		AboutUsClickListener(AboutUsActivity aboutUsActivity) {
			this.aboutUsActivity = aboutUsActivity;
		}

		public void onClick(View v) {
			aboutUsActivity.startActivityWithAnim(new Intent(aboutUsActivity, AboutGalletraActivity.class), true);
		}
	}
