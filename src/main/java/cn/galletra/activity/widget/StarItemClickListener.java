/*
 * Forwards a click to its StarSelectorView's onItemClick, passing the clicked view and the
 * StarItem bound at creation.
 */
package cn.galletra.activity.widget;

import android.view.View;

class StarItemClickListener implements View.OnClickListener {
	final StarSelectorView view;
	final StarSelectorView.StarItem item;

	StarItemClickListener(StarSelectorView starSelectorView, StarSelectorView.StarItem starItem) {
		this.view = starSelectorView;
		this.item = starItem;
	}

	public void onClick(View clickedView) {
		this.view.onItemClick(clickedView, this.item);
	}
}
