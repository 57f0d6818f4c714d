package cn.solrira.bean;

/**
 * Answer of mobileToken: result is the current one-time code.
 */
public class MyPassword extends BasicHttpResponse {
	private String result;

	public String getResult() {
		return result;
	}

}
