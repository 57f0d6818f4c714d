/*
 * Check-change listener that ignores every change; the box state is read on confirm instead.
 */
package cn.galletra.manager;

import android.widget.CompoundButton;

final class NoOpCheckListener implements CompoundButton.OnCheckedChangeListener {


	@Override
	public void onCheckedChanged(CompoundButton buttonView,
								 boolean isChecked) {

	}

}
