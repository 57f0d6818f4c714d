/*
 * Extends BasicHttpResponse with one TinyStrategyInfo result, null until set.
 */
package cn.solrira.bean;

public class TinyStrategyBean extends BasicHttpResponse {

	private TinyStrategyInfo result;

	public TinyStrategyInfo getResult() {
		return result;
	}

	public void setResult(TinyStrategyInfo result) {
		this.result = result;
	}

}
