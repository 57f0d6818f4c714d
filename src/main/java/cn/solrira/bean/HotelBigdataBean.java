/*
 * Response type carrying one HotelBigdataInfo as its result, returned as the same reference that
 * was set.
 */
package cn.solrira.bean;

public class HotelBigdataBean extends BasicHttpResponse {
	private HotelBigdataInfo result;

	public HotelBigdataInfo getResult() {
		return result;
	}

	public void setResult(HotelBigdataInfo result) {
		this.result = result;
	}
}
