/*
 * Extends BasicHttpResponse with one GoodHotelDetailInfo result field and plain getter and setter.
 */
package cn.solrira.bean;

public class GoodHotelDetailBean extends BasicHttpResponse {
	
	private GoodHotelDetailInfo result;

	public GoodHotelDetailInfo getResult() {
		return result;
	}

	public void setResult(GoodHotelDetailInfo result) {
		this.result = result;
	}
}
