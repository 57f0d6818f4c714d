/*
 * Response type holding one IsCommentInfo as its result field.
 */
package cn.solrira.bean;

public class IsCommentBean extends BasicHttpResponse {
	private IsCommentInfo result;

	public IsCommentInfo getResult() {
		return result;
	}

	public void setResult(IsCommentInfo result) {
		this.result = result;
	}

}
