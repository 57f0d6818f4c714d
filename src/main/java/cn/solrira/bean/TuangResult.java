/*
 * Extends BasicHttpResponse with one TuangInfo result, null until set.
 */
package cn.solrira.bean;

public class TuangResult extends BasicHttpResponse {

	private TuangInfo result;

	public TuangInfo getResult() {
		return result;
	}

	public void setResult(TuangInfo result) {
		this.result = result;
	}

}
