/*
 * Extends BasicHttpResponse with an ArrayList of Banke results; the getter returns the stored
 * list.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class BankeResule extends BasicHttpResponse {

	private ArrayList<Banke> result;

	public ArrayList<Banke> getResult() {
		return result;
	}

	public void setResult(ArrayList<Banke> result) {
		this.result = result;
	}
	
}
