/*
 * Extends BasicHttpResponse with one HolidaysResult result field and plain accessors.
 */
package cn.solrira.bean;

public class HolidaysBean extends BasicHttpResponse {

	private HolidaysResult result;

	public HolidaysResult getResult() {
		return result;
	}

	public void setResult(HolidaysResult result) {
		this.result = result;
	}

	

}
