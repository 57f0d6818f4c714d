/*
 * Response type whose result field is a list of HourBrandDemadItem entries, held by reference
 * exactly as passed to setResult.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class HourBrandDemandBean extends BasicHttpResponse {
	private ArrayList<HourBrandDemadItem> result;

	public ArrayList<HourBrandDemadItem> getResult() {
		return result;
	}

	public void setResult(ArrayList<HourBrandDemadItem> result) {
		this.result = result;
	}

}
