/*
 * Forwards a tap on an order row's delete area to the OrderListAdapter's OrderActionListener,
 * passing the holder and position captured when the row was bound. Nothing happens while the
 * adapter has no listener.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class OrderDeleteClickListener implements View.OnClickListener {
	final OrderListAdapter.OrderViewHolder holder;
	final int position;
	final OrderListAdapter outer;
	OrderDeleteClickListener(OrderListAdapter adapter, OrderListAdapter.OrderViewHolder holder,int position){
		this.outer = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set after the row was bound still gets the
		// event.
		if(outer.listener!=null){
			outer.listener.onDeleteClick(holder, position);
		}
	}
}
