/*
 * On click, passes the Special and view captured at creation to onOrderClick of the
 * SpecialAdapter's orderListener, which must already be set.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

import cn.solrira.bean.Special;

class SpecialItemClickListener implements View.OnClickListener {
	final SpecialAdapter listener;
	final Special special;
	final View view;

	SpecialItemClickListener(SpecialAdapter listener, Special special,
			View view) {
		this.listener = listener;
		this.special = special;
		this.view = view;
	}

	public void onClick(View v) {
		listener.orderListener.onOrderClick(special, view);
	}
}
