/*
 * Response type holding one MyPerson as its result field.
 */
package cn.solrira.bean;

public class MyPsersonBean extends BasicHttpResponse {
	private MyPerson result;

	public MyPerson getResult() {
		return result;
	}

	public void setResult(MyPerson result) {
		this.result = result;
	}

}
