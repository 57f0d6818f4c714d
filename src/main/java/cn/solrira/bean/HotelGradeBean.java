/*
 * Response type holding one HotelGradeInfo as its result field.
 */
package cn.solrira.bean;

public class HotelGradeBean extends BasicHttpResponse {
	private HotelGradeInfo result;

	public HotelGradeInfo getResult() {
		return result;
	}

	public void setResult(HotelGradeInfo result) {
		this.result = result;
	}
}
