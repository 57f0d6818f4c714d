/*
 * Applies a chosen sort to the hourly hotel search and restarts paging with it.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.SortPopupWindow2;

/**
 * 排序：按所选排序方式从第一页重新加载
 */
class HourHotelSortListener implements SortPopupWindow2.SortListener {
    final HourHotelResultActivity activity;

    HourHotelSortListener(HourHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortSelected(int sortType) {
        activity.searchParamManager.filterState.setPx(sortType);
        activity.searchParamManager.filterState.setChanged(true);
        // Old rows are cleared and pageIndex is set back to 1 before the request, so the first
        // page in the new order replaces the list instead of being appended.
        activity.hotelItems.clear();
        activity.pageIndex = 1;
        activity.requestHotelPage();
    }
}
