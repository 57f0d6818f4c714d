/*
 * Handles a tap on a shop's phone entry. If the shop has a number, the activity calls it; if not,
 * a toast is shown.
 */
package cn.galletra.activity;

import android.text.TextUtils;

import cn.solrira.bean.TuanShops;

import cn.galletra.activity.widget.adapter.ShopPhoneAdapter;

class TuanPhoneListItemListener implements ShopPhoneAdapter.OnShopPhoneClickListener {
	final TuanDetialPhoneListActivity activity;

	TuanPhoneListItemListener(TuanDetialPhoneListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onShopPhoneClick(int pos) {
		// pos indexes activity.shops directly, so the list must match the adapter's rows.
		TuanShops s = activity.shops.get(pos);
		if (TextUtils.isEmpty(s.getTelphone())) {
			activity.showToast("该商家未提供电话信息");
		} else {
			activity.callPhone(s.getTelphone());
		}
	}
}
