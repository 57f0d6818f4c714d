/*
 * Extends BasicHttpResponse with one DestinationStrategyInfo result and plain getter and setter.
 */
package cn.solrira.bean;

public class DestinationStrategyBean extends BasicHttpResponse {
	private DestinationStrategyInfo result;

	public DestinationStrategyInfo getResult() {
		return result;
	}

	public void setResult(DestinationStrategyInfo result) {
		this.result = result;
	}
	
}
