/*
 * Click handler for the price option: with a sort listener set, it stores type 2, recolours and
 * reports it; the dismiss animation always starts.
 */
package cn.galletra.activity.widget;

import android.view.View;

class PriceSortClickListener2 implements View.OnClickListener {

	final SortPopupWindow2 owner;

	PriceSortClickListener2(SortPopupWindow2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.sortListener != null) {
			owner.sortType = 2;
			owner.updateSortColors(owner.sortType);
			owner.sortListener.onSortSelected(owner.sortType);
		}
		owner.animateDismiss();
	}
}
