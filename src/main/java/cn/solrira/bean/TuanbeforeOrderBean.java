/*
 * Extends BasicHttpResponse with one TuanbeforeOrderInfo result, which stays null until the setter
 * stores it.
 */
package cn.solrira.bean;

// 获取团购下单进度
public class TuanbeforeOrderBean extends BasicHttpResponse {

	private TuanbeforeOrderInfo result;

	public TuanbeforeOrderInfo getResult() {
		return result;
	}

	public void setResult(TuanbeforeOrderInfo result) {
		this.result = result;
	}

}
