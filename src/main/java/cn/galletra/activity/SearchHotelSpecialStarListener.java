/*
 * Applies price and star choices to SearchHotelSpecialActivity's searchManager and shows a summary
 * text on priceStarLayout. A price change stores the range and takes its text. A rank change
 * builds the id list, stores it, appends the rank text to the summary and displays it.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.PriceStarPopup;

class SearchHotelSpecialStarListener implements PriceStarPopup.PriceStarListener {
    final SearchHotelSpecialActivity activity;
    /**
     * Holds the summary text. Each rank change appends "/" and the rank text and keeps the result,
     * so repeated rank changes make it longer until a price change resets it.
     */
    String keyText;

    SearchHotelSpecialStarListener(SearchHotelSpecialActivity activity) {
        this.activity = activity;
        keyText = "";
    }

    @Override
    public void onPriceChanged(int min, int max) {
        activity.searchManager.setPriceRange(min, max);
        keyText = activity.searchManager.getPriceText();
    }

    @Override
    public void onRankChanged(int[] rank) {
        String[] levels = activity.getResources().getStringArray(R.array.star_name);
        StringBuffer ids = new StringBuffer();
        StringBuffer names = new StringBuffer();
        // Ids are the rank index plus 2, each followed by a comma unless it is the last rank. For
        // example, rank {0, 1} gives "2,3".
        for (int i = 0; i < rank.length; i++) {
            names.append(levels[rank[i]].replace("型", ""));
            if (i != rank.length - 1) {
                names.append("/");
            }
            if (rank[i] == 4) {
                // Trims the comma left by the previous rank. Rank {0, 4} builds "2," and ends as
                // "2", while rank {4} alone leaves the list empty.
                if (ids.length() > 0) {
                    ids.setLength(ids.length() - 1);
                }
                break;
            }
            ids.append(rank[i] + 2);

            if (i != rank.length - 1) {
                ids.append(",");
            }
        }
        activity.searchManager.setRank(ids.toString());
        keyText = keyText + "/" + activity.searchManager.getRankText();
        activity.priceStarLayout.setKeyContent(keyText);
    }
}
