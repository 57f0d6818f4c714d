/*
 * Extends BasicHttpResponse with a List of HomeButtonItem results, stored and returned without
 * copying.
 */
package cn.solrira.bean;

import java.util.List;

public class HomeButtonBean extends BasicHttpResponse {
	
	private List<HomeButtonItem> result;

	public List<HomeButtonItem> getResult() {
		return result;
	}

	public void setResult(List<HomeButtonItem> result) {
		this.result = result;
	}
	
	
	
	
}
