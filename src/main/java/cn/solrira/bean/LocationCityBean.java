/*
 * Response type holding one LocationCityInfo; its accessors are named getData and setData but read
 * and write the result field.
 */
package cn.solrira.bean;

public class LocationCityBean extends BasicHttpResponse {
	private LocationCityInfo result;

	public LocationCityInfo getData() {
		return result;
	}

	public void setData(LocationCityInfo result) {
		this.result = result;
	}

}
