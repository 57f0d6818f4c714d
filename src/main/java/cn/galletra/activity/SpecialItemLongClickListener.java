package cn.galletra.activity;

import android.view.View;

import cn.galletra.activity.widget.adapter.SpecialAdapter;
import cn.solrira.bean.Special;

class SpecialItemLongClickListener implements SpecialAdapter.DetailClickListener {
    final GalletraAdhibitionActivity activity;

    SpecialItemLongClickListener(GalletraAdhibitionActivity activity) {
        this.activity = activity;
    }

    /**
     * A long press calls installApk. The item and the view are not used.
     */
    @Override
    public void onSpecialLongClick(Special item, View view) {
        activity.installApk();
    }
}
