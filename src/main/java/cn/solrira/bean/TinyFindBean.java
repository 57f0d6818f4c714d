/*
 * Extends BasicHttpResponse with one TinyFindInfo result, null until set.
 */
package cn.solrira.bean;

public class TinyFindBean extends BasicHttpResponse {
	private TinyFindInfo result;

	public TinyFindInfo getResult() {
		return result;
	}

	public void setResult(TinyFindInfo result) {
		this.result = result;
	}

}
