/*
 * Applies price and star choices to SearchHotelActivity's searchParamManager and shows a summary
 * on priceStarParam. A price change stores the range and takes its text. A rank change stores
 * comma-separated ids and appends "/" and the rank text to the summary.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.PriceStarPopup;

class SearchHotelStarSelectListener implements PriceStarPopup.PriceStarListener {
    final SearchHotelActivity activity;
    /**
     * Holds the summary text. Rank changes append to it and keep the result, so it grows until the
     * next price change replaces it.
     */
    String keyText;

    SearchHotelStarSelectListener(SearchHotelActivity activity) {
        this.activity = activity;
        this.keyText = "";
    }

    @Override
    public void onPriceChanged(int minPrice, int maxPrice) {
        activity.searchParamManager.setPriceRange(minPrice, maxPrice);
        keyText = activity.searchParamManager.getPriceText();
    }

    @Override
    public void onRankChanged(int[] rank) {
        String[] levels = activity.getResources().getStringArray(R.array.star_name);
        StringBuffer ids = new StringBuffer();
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < rank.length; i++) {
            names.append(levels[rank[i]].replace("型", ""));
            if (i != rank.length - 1) {
                names.append("/");
            }
            // Index 4 ends the loop, so it and any later ranks add no id.
            if (rank[i] == 4) {
                break;
            }
            // A comma is added before every id except the first. For example, rank {1, 3} gives
            // "3,5".
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(rank[i] + 2);
        }
        activity.searchParamManager.setRank(ids.toString());
        keyText = keyText + "/" + activity.searchParamManager.getRankText();
        activity.priceStarParam.setKeyContent(keyText);
    }
}
