/*
 * Price and star filter listener for the nearby-hotel screen. A price change only updates the
 * filter range. A star change builds a rank string, marks the filter changed, refreshes the filter
 * dots and reloads from page 1.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.PriceStarPopup;

/**
 * 星级筛选
 * 
 */

class AroundHotelStarFilterListener implements PriceStarPopup.PriceStarListener {
		final AroundHotelResultActivity aroundHotelResultActivity;

		AroundHotelStarFilterListener(AroundHotelResultActivity aroundHotelResultActivity) {
			this.aroundHotelResultActivity = aroundHotelResultActivity;
		}

		public void onPriceChanged(int minPrice, int maxPrice) {
			aroundHotelResultActivity.paramManager.filterState.setPriceRange(minPrice, maxPrice);
		}

		public void onRankChanged(int[] ranks) {
			String[] names = aroundHotelResultActivity.getResources().getStringArray(R.array.star_name);
			StringBuffer type = new StringBuffer();
			StringBuffer name = new StringBuffer();
			// Each selected index before 4 goes into type as index plus 2, comma separated.
			// Reaching index 4 drops the trailing comma and stops the loop. For example, {0,1}
			// gives 2,3 and {1,4} gives 3.
			for (int i = 0; i < ranks.length; i++) {
				name.append(names[ranks[i]].replace("型", ""));
				if (i != ranks.length - 1) {
					name.append("/");
				}
				if (ranks[i] == 4) {
					if (type.length() > 0) {
						type.setLength(type.length() - 1);
					}
					break;
				}
				type.append(ranks[i] + 2);
				if (i != ranks.length - 1) {
					type.append(",");
				}
			}
			aroundHotelResultActivity.paramManager.filterState.setRank(type.toString());
			aroundHotelResultActivity.paramManager.filterState.setChanged(true);
			aroundHotelResultActivity.updateFilterDots();
			aroundHotelResultActivity.hotels.clear();
			aroundHotelResultActivity.page = 1;
			aroundHotelResultActivity.requestPage();
		}
	}
