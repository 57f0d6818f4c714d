/*
 * Extends BasicHttpResponse with a list of AroundServiceItem results; the getter returns the
 * stored list itself.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class AroundServiceBean extends BasicHttpResponse {
	private ArrayList<AroundServiceItem> result;

	public ArrayList<AroundServiceItem> getResult() {
		return result;
	}

	public void setResult(ArrayList<AroundServiceItem> result) {
		this.result = result;
	}
	
}
