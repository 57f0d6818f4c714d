/*
 * Extends BasicHttpResponse with one AllSingle result field and plain accessors.
 */
package cn.solrira.bean;

public class AllSingleInfoBean extends BasicHttpResponse{

	private AllSingle result;
	
	public AllSingle getResult() {
		return result;
	}

	public void setResult(AllSingle result) {
		this.result = result;
	}
	
}
