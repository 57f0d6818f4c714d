/*
 * Extends BasicHttpResponse with one ReturnCashFlowBean result, which stays null until the setter
 * stores it.
 */
package cn.solrira.bean;

//订单优惠流水
public class ReturnCashFlowResult extends BasicHttpResponse {

	private ReturnCashFlowBean result;

	public ReturnCashFlowBean getResult() {
		return result;
	}

	public void setResult(ReturnCashFlowBean result) {
		this.result = result;
	}

}
