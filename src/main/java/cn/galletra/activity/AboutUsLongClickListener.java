/*
 * Long-pressing the about screen switches on the shared Logger debug flag; returning false leaves
 * the long click unconsumed.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.util.Logger;

class AboutUsLongClickListener implements View.OnLongClickListener {

	final AboutUsActivity activity;

	AboutUsLongClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		Logger.debugEnabled = true;
		return false;
	}

}
