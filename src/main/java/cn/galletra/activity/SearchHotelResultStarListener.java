/*
 * Applies price and star filters chosen in the popup to SearchHotelResultActivity's filterState. A
 * price change is only stored. A rank change builds a comma-separated id list, stores it, marks
 * the filter changed, refreshes the label dots and rebuilds the view pager.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.PriceStarPopup;

class SearchHotelResultStarListener implements PriceStarPopup.PriceStarListener {
    final SearchHotelResultActivity activity;

    SearchHotelResultStarListener(SearchHotelResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceChanged(int leastPrice, int topPrice) {
        // This does not mark the filter changed or rebuild the pager, so the price takes effect
        // with the next rank or sort change.
        activity.searchManager.filterState.setPriceRange(leastPrice, topPrice);
    }

    @Override
    public void onRankChanged(int[] rank) {
        String[] levels = activity.getResources().getStringArray(R.array.star_name);
        StringBuffer ids = new StringBuffer();
        StringBuffer names = new StringBuffer();
        // Each rank index below 4 adds an id of index plus 2, comma-separated. For example, rank
        // {0, 2} gives "2,4" and rank {4} gives an empty string.
        for (int i = 0; i < rank.length; i++) {
            names.append(levels[rank[i]].replace("型", ""));
            if (i != rank.length - 1) {
                names.append("/");
            }
            // Index 4 stops the loop after its name is added, so it and any later ranks add no id.
            if (rank[i] == 4) {
                break;
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(rank[i] + 2);
        }
        activity.searchManager.filterState.setRank(ids.toString());
        activity.searchManager.filterState.setChanged(true);
        activity.updateLabelDots();
        activity.setupViewPager();
    }
}
