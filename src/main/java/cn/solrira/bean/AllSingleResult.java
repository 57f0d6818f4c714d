/*
 * Extends BasicHttpResponse with one AllSingleInfo result field and plain accessors.
 */
package cn.solrira.bean;

public class AllSingleResult extends BasicHttpResponse{
	private AllSingleInfo result;

	public AllSingleInfo getResult() {
		return result;
	}

	public void setResult(AllSingleInfo result) {
		this.result = result;
	}
}
