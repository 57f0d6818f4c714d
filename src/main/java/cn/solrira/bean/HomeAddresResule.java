/*
 * Extends BasicHttpResponse with an ArrayList of HomeAddres results; the getter hands back the
 * stored list.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HomeAddresResule extends BasicHttpResponse {
	
	private ArrayList<HomeAddres> result;

	public ArrayList<HomeAddres> getResult() {
		return result;
	}

	public void setResult(ArrayList<HomeAddres> result) {
		this.result = result;
	}
	
}
