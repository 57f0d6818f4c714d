/*
 * Response type holding one MessageInfo as its result field.
 */
package cn.solrira.bean;

public class MessageResultBean extends BasicHttpResponse {
	private MessageInfo result;

	public MessageInfo getResult() {
		return result;
	}

	public void setResult(MessageInfo result) {
		this.result = result;
	}

}
