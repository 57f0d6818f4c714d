package cn.galletra.activity;

import cn.galletra.activity.widget.PriceStarPopup;

/**
 * Applies price and star-rank choices from the filter popup to the search state. A price change is
 * only recorded. A rank change is also marked as changed, refreshes the filter dots, and restarts
 * the hotel list from page 1.
 */
class StarFilterListener implements PriceStarPopup.PriceStarListener {
    final HourHotelResultActivity activity;

    StarFilterListener(HourHotelResultActivity context) {
        this.activity = context;
    }

    @Override
    public void onPriceChanged(int minPrice, int maxPrice) {
        activity.searchParamManager.filterState.setPriceRange(minPrice, maxPrice);
    }

    @Override
    public void onRankChanged(int[] stars) {
        // Each entry of stars is an index into the star_name array.
        String[] starNames = activity.getResources().getStringArray(R.array.star_name);
        StringBuffer ranks = new StringBuffer();
        StringBuffer starArray = new StringBuffer();
        for (int i = 0; i < stars.length; i++) {
            // Builds a "/"-joined label of the chosen star names with "型" removed.
            starArray.append(starNames[stars[i]].replace("型", ""));
            if (i != stars.length - 1)
                starArray.append("/");

            // Index 4 stops the loop, and the comma left after the previous rank is trimmed. For
            // example, [1, 4] gives ranks "3", and [4] gives an empty string.
            if (stars[i] == 4) {
                if (ranks.length() > 0) ranks.setLength(ranks.length() - 1);
                break;
            } else {
                // Every other index is sent as index + 2, joined by commas. For example, [0, 2]
                // gives ranks "2,4".
                ranks.append((stars[i] + 2));
                if (i != stars.length - 1)
                    ranks.append(",");
            }
        }
        activity.searchParamManager.filterState.setRank(ranks.toString());
        activity.searchParamManager.filterState.setChanged(true);
        activity.updateFilterDots();
        // The list is cleared and the page reset because results are appended page by page.
        activity.hotelItems.clear();
        activity.pageIndex = 1;
        activity.requestHotelPage();
    }
}
