/*
 * Extends BasicHttpResponse with one CheckUpdate result field and plain accessors.
 */
package cn.solrira.bean;

public class CheckUpdateRestule extends BasicHttpResponse {

	private CheckUpdate result;

	public CheckUpdate getResult() {
		return result;
	}

	public void setResult(CheckUpdate result) {
		this.result = result;
	}
	
}
