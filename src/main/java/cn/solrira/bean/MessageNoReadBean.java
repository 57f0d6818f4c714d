/*
 * Response type holding one MessageNoReadInfo as its result, returned exactly as set.
 */
package cn.solrira.bean;

public class MessageNoReadBean extends BasicHttpResponse {
	private MessageNoReadInfo result;

	public MessageNoReadInfo getResult() {
		return result;
	}

	public void setResult(MessageNoReadInfo result) {
		this.result = result;
	}

}
