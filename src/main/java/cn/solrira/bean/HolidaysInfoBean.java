/*
 * Extends BasicHttpResponse with one HolidaysInfoResult result field and plain getter and setter.
 */
package cn.solrira.bean;

public class HolidaysInfoBean extends BasicHttpResponse {
	
	private HolidaysInfoResult result;

	public HolidaysInfoResult getResult() {
		return result;
	}

	public void setResult(HolidaysInfoResult result) {
		this.result = result;
	}
	
	

}
