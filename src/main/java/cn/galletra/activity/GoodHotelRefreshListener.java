/*
 * Handles pull-to-refresh and load-more for the hotel list, paging through the page and loading
 * fields it shares with the activity and its handler.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

class GoodHotelRefreshListener implements XListView.IXListViewListener {

    final GoodHotelActivity activity;
    GoodHotelRefreshListener(GoodHotelActivity activity){
        this.activity=activity;
    }

    public void onLoadMore() {
        // Once page equals the server's page count, the no-more footer is shown instead of a
        // request.
        if (activity.goodHotelManager.getPageCount() == activity.page) {
            activity.listView.setFooterHint(R.string.no_more_hotel);
        } else {
            // The loading flag blocks a second load-more until the handler clears it after a
            // success. Example: page 2 of 3 becomes page 3 and loads.
            if(!activity.loading) {
                activity.page++;
                activity.loading = true;
                if(activity.goodHotelManager.getPageCount() >= activity.page) {
                    activity.loadHotels();
                }
            }
        }
    }

    public void onRefresh() {
        // Items must be cleared first because the callback appends each page.
        activity.items.clear();
        activity.page = 1;
        activity.loadingView.showContent();
        activity.loadHotels();
    }

}
