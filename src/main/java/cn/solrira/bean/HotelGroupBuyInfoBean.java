/*
 * Response type whose result is a list of HotelGroupBuyInfoItem; an empty list and a null result
 * stay distinct here.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HotelGroupBuyInfoBean extends BasicHttpResponse {
	private ArrayList<HotelGroupBuyInfoItem> result;

	public ArrayList<HotelGroupBuyInfoItem> getResult() {
		return result;
	}

	public void setResult(ArrayList<HotelGroupBuyInfoItem> result) {
		this.result = result;
	}

}
