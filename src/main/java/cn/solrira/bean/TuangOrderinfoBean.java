/*
 * Extends BasicHttpResponse with one TuangOrderInfo result, null until set.
 */
package cn.solrira.bean;

public class TuangOrderinfoBean extends BasicHttpResponse {

	private TuangOrderInfo result;

	public TuangOrderInfo getResult() {
		return result;
	}

	public void setResult(TuangOrderInfo result) {
		this.result = result;
	}

}
