/*
 * Response type whose result field holds one HotelCommentResultInfo, stored and returned by
 * reference.
 */
package cn.solrira.bean;

public class HotelCommentResultBean extends BasicHttpResponse {
	private HotelCommentResultInfo result;

	public HotelCommentResultInfo getResult() {
		return result;
	}

	public void setResult(HotelCommentResultInfo result) {
		this.result = result;
	}

}
