/*
 * Passes each sub-item tap from the strategy adapter to StayStrategyFragment.openBesideHotel with
 * the tapped item unchanged.
 */
package cn.galletra.fragment;

import cn.galletra.activity.widget.adapter.DestinationStrategyAdapter;
import cn.solrira.bean.DestinationStrategySubItem;

class StayItemCallback implements DestinationStrategyAdapter.OnSubItemClickListener {
    final StayStrategyFragment fragment;

    StayItemCallback(StayStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubItemClick(DestinationStrategySubItem item) {
        fragment.openBesideHotel(item);
    }
}
