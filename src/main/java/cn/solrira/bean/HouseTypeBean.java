/*
 * Response type holding one HouseType result in a package-private field.
 */
package cn.solrira.bean;

public class HouseTypeBean extends BasicHttpResponse {
	HouseType result;

	public HouseType getResult() {
		return result;
	}

	public void setResult(HouseType result) {
		this.result = result;
	}
	
}
