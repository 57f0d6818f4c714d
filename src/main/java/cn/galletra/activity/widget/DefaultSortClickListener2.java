/*
 * Click handler for the first sort option: with a sort listener set, it picks type 3 or 10 from
 * defaultSort, recolours, reports it, then always starts the dismiss animation.
 */
package cn.galletra.activity.widget;

import android.view.View;

class DefaultSortClickListener2 implements View.OnClickListener {

	final SortPopupWindow2 owner;

	DefaultSortClickListener2(SortPopupWindow2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.sortListener != null) {
			if (owner.defaultSort) {
				owner.sortType = 3;
			} else {
				owner.sortType = 10;
			}
			owner.updateSortColors(owner.sortType);
			owner.sortListener.onSortSelected(owner.sortType);
		}
		owner.animateDismiss();
	}
}
