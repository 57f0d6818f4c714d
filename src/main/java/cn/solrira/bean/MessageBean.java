/*
 * Response type whose result is a list of MessageAllInfo entries, stored and returned by
 * reference.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class MessageBean extends BasicHttpResponse {
	private ArrayList<MessageAllInfo> result;

	public ArrayList<MessageAllInfo> getResult() {
		return result;
	}

	public void setResult(ArrayList<MessageAllInfo> result) {
		this.result = result;
	}
}
