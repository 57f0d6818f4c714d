/*
 * Extends BasicHttpResponse with one HomeFaxiangItem result field and plain getter and setter.
 */
package cn.solrira.bean;

public class HomeFaxiangResult extends BasicHttpResponse {

	private HomeFaxiangItem result;

	public HomeFaxiangItem getResult() {
		return result;
	}

	public void setResult(HomeFaxiangItem result) {
		this.result = result;
	}
	
}
