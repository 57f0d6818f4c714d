/*
 * Extends BasicHttpResponse with one GoodHotelInfo result field and plain accessors.
 */
package cn.solrira.bean;

public class GoodHotelBean extends BasicHttpResponse {

	private GoodHotelInfo result;

	public GoodHotelInfo getResult() {
		return result;
	}

	public void setResult(GoodHotelInfo result) {
		this.result = result;
	}
}
