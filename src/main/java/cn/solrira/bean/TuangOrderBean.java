/*
 * Extends BasicHttpResponse with one TuangOrderResult result, null until set.
 */
package cn.solrira.bean;

public class TuangOrderBean extends BasicHttpResponse {

	private TuangOrderResult result;

	public TuangOrderResult getResult() {
		return result;
	}

	public void setResult(TuangOrderResult result) {
		this.result = result;
	}

}
