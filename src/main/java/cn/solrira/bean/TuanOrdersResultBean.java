/*
 * Extends BasicHttpResponse with one TuanOrdersResultInfo result, null until set.
 */
package cn.solrira.bean;

public class TuanOrdersResultBean extends BasicHttpResponse {

	private TuanOrdersResultInfo result;

	public TuanOrdersResultInfo getResult() {
		return result;
	}

	public void setResult(TuanOrdersResultInfo result) {
		this.result = result;
	}

}
