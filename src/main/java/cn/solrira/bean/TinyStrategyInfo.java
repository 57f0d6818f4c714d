/*
 * Groups three lists, chuxing, huandeng and goodhotel, and each stays null until its setter runs.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class TinyStrategyInfo {

	private ArrayList<HotTripItem> chuxing;

	private ArrayList<HotRecommendItem> huandeng;

	/**
	 * This goodhotel holds FindHotelItem elements, while TinySearchInfo's goodhotel holds
	 * GoodHotelItem, so the same name carries different types.
	 */
	private ArrayList<FindHotelItem> goodhotel;

	public ArrayList<HotTripItem> getChuxing() {
		return chuxing;
	}

	public void setChuxing(ArrayList<HotTripItem> chuxing) {
		this.chuxing = chuxing;
	}

	public ArrayList<HotRecommendItem> getHuandeng() {
		return huandeng;
	}

	public void setHuandeng(ArrayList<HotRecommendItem> huandeng) {
		this.huandeng = huandeng;
	}

	public ArrayList<FindHotelItem> getGoodhotel() {
		return goodhotel;
	}

	public void setGoodhotel(ArrayList<FindHotelItem> goodhotel) {
		this.goodhotel = goodhotel;
	}

}
