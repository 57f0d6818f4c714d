/*
 * Extends BasicHttpResponse with a result that is a list of Special entries; the list stays null
 * until set.
 */
package cn.solrira.bean;

import java.util.ArrayList;

//推广房间可用位置
public class SpecialResult extends BasicHttpResponse {

	private ArrayList<Special> result;

	public ArrayList<Special> getResult() {
		return result;
	}

	public void setResult(ArrayList<Special> result) {
		this.result = result;
	}

}
