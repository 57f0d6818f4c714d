/*
 * Response type whose result is a list of HourHouseTypeItem; getResult returns null until
 * setResult supplies a list.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HourHouseTypeBean extends BasicHttpResponse {
	private ArrayList<HourHouseTypeItem> result;

	public ArrayList<HourHouseTypeItem> getResult() {
		return result;
	}

	public void setResult(ArrayList<HourHouseTypeItem> result) {
		this.result = result;
	}
}
