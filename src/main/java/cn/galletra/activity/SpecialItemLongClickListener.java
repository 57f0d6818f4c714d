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
     * A tap on the row's install button calls installApk. The item and the view are not used.
     */
    @Override
    public void onDetailClick(Special item, View view) {
        activity.installApk();
    }
}
