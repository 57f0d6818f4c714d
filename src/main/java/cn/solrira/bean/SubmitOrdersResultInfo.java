/*
 * Extends BasicHttpResponse with one SubmitOrdersResultBean result, which stays null until the
 * setter stores it.
 */
package cn.solrira.bean;

public class SubmitOrdersResultInfo extends BasicHttpResponse{

	private SubmitOrdersResultBean result;

	public SubmitOrdersResultBean getResult() {
		return result;
	}
	
	public void setResult(SubmitOrdersResultBean result) {
		this.result = result;
	}
	
}
