/*
 * Extends BasicHttpResponse with a List of HomeOverflowItem results, stored and returned without
 * copying.
 */
package cn.solrira.bean;

import java.util.List;

public class HomeOverflowBean extends BasicHttpResponse{
	private List<HomeOverflowItem> result;

	public List<HomeOverflowItem> getResult() {
		return result;
	}

	public void setResult(List<HomeOverflowItem> result) {
		this.result = result;
	}
	
}
