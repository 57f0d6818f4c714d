/*
 * Response type holding one MyAccount as its result field.
 */
package cn.solrira.bean;

public class MyAccountBean extends BasicHttpResponse {
	private MyAccount result;

	public MyAccount getResult() {
		return result;
	}

	public void setResult(MyAccount result) {
		this.result = result;
	}

}
