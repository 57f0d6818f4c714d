/*
 * Relays a tap on a shop row's phone area to the adapter's listener, with the row position fixed
 * at bind time.
 */
package cn.galletra.activity.widget.adapter;

import android.view.View;

class ShopPhoneClickListener implements android.view.View.OnClickListener {
	final ShopPhoneAdapter adapter;
	final int position;
	
	ShopPhoneClickListener(ShopPhoneAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	
	@Override
	public void onClick(View v) {
		// Taps are ignored while no listener is set, so rows can be bound before setListener is
		// called.
		if(adapter.listener!=null){
			adapter.listener.onShopPhoneClick(position);
		}
	}

}
