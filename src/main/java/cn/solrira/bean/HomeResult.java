/*
 * Response type whose result field carries a list of HomeImage entries, held by reference exactly
 * as set.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HomeResult extends BasicHttpResponse {
	private ArrayList<HomeImage> result;

	public ArrayList<HomeImage> getResult() {
		return result;
	}

	public void setResult(ArrayList<HomeImage> result) {
		this.result = result;
	}

}
