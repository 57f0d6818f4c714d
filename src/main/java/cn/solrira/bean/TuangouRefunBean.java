/*
 * Extends BasicHttpResponse with a result that is a list of TuangouRefunItem entries; the list
 * stays null until set.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class TuangouRefunBean extends BasicHttpResponse {

	private ArrayList<TuangouRefunItem> result;

	public ArrayList<TuangouRefunItem> getResult() {
		return result;
	}

	public void setResult(ArrayList<TuangouRefunItem> result) {
		this.result = result;
	}

}
