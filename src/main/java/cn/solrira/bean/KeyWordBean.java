/*
 * Response type whose result field is a list of KeyWordInfo entries, kept by reference.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class KeyWordBean extends BasicHttpResponse {
	private ArrayList<KeyWordInfo> result;

	public ArrayList<KeyWordInfo> getResult() {
		return result;
	}

	public void setResult(ArrayList<KeyWordInfo> result) {
		this.result = result;
	}
}
