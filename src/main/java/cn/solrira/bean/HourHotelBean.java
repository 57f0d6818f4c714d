/*
 * Response type wrapping one HourHotelInfo as its result field.
 */
package cn.solrira.bean;

public class HourHotelBean extends BasicHttpResponse {
	private HourHotelInfo result;

	public HourHotelInfo getResult() {
		return result;
	}

	public void setResult(HourHotelInfo result) {
		this.result = result;
	}
}
