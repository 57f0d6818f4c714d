/*
 * Opens TuanDetailItemActivity for a tapped favorite in CollectTuangActivity and skips null
 * entries.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.TinyTuangouItem;

class CollectTuangItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final CollectTuangActivity activity;

    CollectTuangItemClickListener(CollectTuangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position indexes tuangItems directly, with no shift.
        TinyTuangouItem item = activity.tuangItems.get(
                position);
        if (item != null) {
            Intent intent = new Intent(activity, TuanDetailItemActivity.class);
            // Both ids are turned into Strings by appending "", and the keys "hotle_id" and
            // "shop_id" must match what the detail screen reads.
            intent.putExtra("hotle_id", item.getHoteid() + "");
            intent.putExtra("shop_id", item.getTid() + "");
            activity.startActivityWithAnim(intent, true);
        }
    }
}
