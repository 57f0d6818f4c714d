/*
 * Opens the detail screen for a tapped find item, or the city picker for one special row.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.TinyFindItem;

class TinyFindItemClickListener implements AdapterView.OnItemClickListener {
	final TinyFindActivity activity;
	TinyFindItemClickListener(final TinyFindActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TinyFindItem item;
		// Without a kid, position 1 is the city button and item n sits at position n + 2. With a
		// kid, item n sits at position n + 1; for example, position 3 maps to items.get(1) without
		// a kid and to items.get(2) with one.
		if (TextUtils.isEmpty(activity.kid)) {
			//说明是普通查询
			if (position==1) {
				//点击上面顶部按钮---切换城市
				Intent mIntent = new Intent(activity,TinyStrategySelectCityActivity.class);
				mIntent.putExtra("from", "from_find");
				// The picker is started for a result with request code 1, and the "from" extra
				// tells it the find screen opened it.
				activity.startActivityForResultWithAnim(mIntent, 1,true);
				return;
			}else{
				item =activity.items.get(position-2);
			}
		}else{
			item=activity.items.get(position-1);
		}
		Intent mIntent = new Intent(activity,TinyFindDetailActivity.class);
		mIntent.putExtra("item", item);
		activity.startActivityWithAnim(mIntent,true);
	}
}
