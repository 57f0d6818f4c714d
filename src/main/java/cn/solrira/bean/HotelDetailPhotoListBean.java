/*
 * Response type wrapping one HotelDetailPhotoListInfo as its result, returned as the same object
 * that was set.
 */
package cn.solrira.bean;

public class HotelDetailPhotoListBean extends BasicHttpResponse {
	private HotelDetailPhotoListInfo result;

	public HotelDetailPhotoListInfo getResult() {
		return result;
	}

	public void setResult(HotelDetailPhotoListInfo result) {
		this.result = result;
	}
}
