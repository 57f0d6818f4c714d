/*
 * Response type whose result is a list of HotelDetailTravelItem, kept by reference so later edits
 * to that list are visible through getResult.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HotelDetailTravelBean extends BasicHttpResponse {
	private ArrayList<HotelDetailTravelItem> result;

	public ArrayList<HotelDetailTravelItem> getResult() {
		return result;
	}

	public void setResult(ArrayList<HotelDetailTravelItem> result) {
		this.result = result;
	}
}
