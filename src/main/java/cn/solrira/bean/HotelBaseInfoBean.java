/*
 * Response type whose result field holds a single HotelBaseInfo record.
 */
package cn.solrira.bean;

public class HotelBaseInfoBean extends BasicHttpResponse {
	private HotelBaseInfo result;

	public HotelBaseInfo getResult() {
		return result;
	}

	public void setResult(HotelBaseInfo result) {
		this.result = result;
	}
}
