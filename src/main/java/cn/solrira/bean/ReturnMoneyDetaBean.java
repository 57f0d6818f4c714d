/*
 * Extends BasicHttpResponse with one ReturnMoneyDetaInfo result, which stays null until the setter
 * stores it.
 */
package cn.solrira.bean;

//订单金额详情
public class ReturnMoneyDetaBean extends BasicHttpResponse {

	private ReturnMoneyDetaInfo result;

	public ReturnMoneyDetaInfo getResult() {
		return result;
	}

	public void setResult(ReturnMoneyDetaInfo result) {
		this.result = result;
	}

}
