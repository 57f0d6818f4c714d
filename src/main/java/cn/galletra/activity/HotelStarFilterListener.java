/*
 * Carries price and star choices from the popup into the hotel search filter. A price change only
 * stores the range, while a star change also reloads the list from page 1.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.PriceStarPopup;

/**
 * 星级和价格筛选
 */
class HotelStarFilterListener implements PriceStarPopup.PriceStarListener {

	final TuangHotelResultActivity activity;

	HotelStarFilterListener(TuangHotelResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPriceChanged(int min, int max) {
		activity.hotelSearchManager.filterState.setPriceRange(min, max);
	}

	@Override
	public void onRankChanged(int[] levels) {
		String starNames[] = activity.getResources().getStringArray(
				R.array.star_name);
		StringBuffer sb = new StringBuffer();
		StringBuffer names = new StringBuffer();
		// Each chosen level maps to rank level+2, joined by commas; level 4 ends the loop and
		// drops the trailing comma. Example: {0,2} gives "2,4", {1,4} gives "3", and {4} gives "".
		for (int i = 0; i < levels.length; i++) {
			names.append(starNames[levels[i]].replace("型", ""));
			if (i != levels.length - 1) {
				names.append("/");
			}
			if (levels[i] == 4) {
				if (sb.length() > 0) {
					sb.setLength(sb.length() - 1);
				}
				break;
			}
			sb.append(levels[i] + 2);
			if (i != levels.length - 1) {
				sb.append(",");
			}

		}
		activity.hotelSearchManager.filterState.setRank(sb.toString());
		activity.hotelSearchManager.filterState.setChanged(true);
		activity.hotelList.clear();
		activity.page = 1;
		activity.loadHotels();
	}

}
