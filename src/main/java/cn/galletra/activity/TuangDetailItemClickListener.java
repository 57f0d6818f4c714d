/*
 * Opens a group-buy item chosen on the hotel detail screen, depending on the item's gogo value. It
 * opens either as a web page in TuangouWebActivity or as a native TuanDetailItemActivity.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

import cn.solrira.bean.HotelGroupBuyInfoItem;

class TuangDetailItemClickListener implements View.OnClickListener{

	final TuangDetailActivity activity;
	final HotelGroupBuyInfoItem item;
	TuangDetailItemClickListener(TuangDetailActivity activity,HotelGroupBuyInfoItem item) {
		this.activity = activity;
		this.item=item;
	}

	@Override
	public void onClick(View v) {
		// A null gogo throws here, and any value other than web or native makes the click do
		// nothing.
		if(item.getGogo().equals("web")){
			Intent intent=new Intent(activity,TuangouWebActivity.class);
			intent.putExtra("url", item.getJumpurl());
			intent.putExtra("tip", item.getTip());
			intent.putExtra("comefrom", item.getComefrom());
			activity.startActivity(intent);
		}else if(item.getGogo().equals("native")){
			Intent intent = new Intent(activity, TuanDetailItemActivity.class);
			// The native screen receives the hotel id under the key hotle_id and the item id as
			// shop_id.
			intent.putExtra("hotle_id", activity.hotelId);
			intent.putExtra("shop_id", item.getId());
			activity.startActivityWithAnim(intent, true);
		}
	}
}
