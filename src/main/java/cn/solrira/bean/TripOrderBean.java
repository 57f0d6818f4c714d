/*
 * Extends BasicHttpResponse with one TripOrderInfo result, null until set.
 */
package cn.solrira.bean;

public class TripOrderBean extends BasicHttpResponse {

	private TripOrderInfo result;

	public TripOrderInfo getResult() {
		return result;
	}

	public void setResult(TripOrderInfo result) {
		this.result = result;
	}

}
