/*
 * Forwards a tap on a recommendation row to RecommendActivity.openDestination with the raw adapter
 * position, with no header offset.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendActivity activity;

    RecommendItemClickListener(RecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openDestination(position);
    }
}
