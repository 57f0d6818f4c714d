/*
 * Applies a chosen sort value. It logs the value, stores it as px in searchManager's filterState,
 * marks the filter changed, and then rebuilds the view pager.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.SortPopup;
import cn.galletra.util.Logger;

class SearchHotelResultSortListener implements SortPopup.SortListener {
    final SearchHotelResultActivity activity;

    SearchHotelResultSortListener(SearchHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortSelected(int sort) {
        Logger.log("galletra", "排序值---> " + sort);
        activity.searchManager.filterState.setPx(sort);
        activity.searchManager.filterState.setChanged(true);
        activity.setupViewPager();
    }
}
