/*
 * Extends BasicHttpResponse with one TuanDetailInfo result, null until set.
 */
package cn.solrira.bean;

public class TuanDetailBean extends BasicHttpResponse {

	private TuanDetailInfo result;

	public TuanDetailInfo getResult() {
		return result;
	}

	public void setResult(TuanDetailInfo result) {
		this.result = result;
	}
}
