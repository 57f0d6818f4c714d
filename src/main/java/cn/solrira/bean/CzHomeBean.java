/*
 * Extends BasicHttpResponse with one CzHomeInfo result field and plain accessors.
 */
package cn.solrira.bean;

public class CzHomeBean extends BasicHttpResponse{
	
	private CzHomeInfo result;

	public CzHomeInfo getResult() {
		return result;
	}

	public void setResult(CzHomeInfo result) {
		this.result = result;
	}
	
}
