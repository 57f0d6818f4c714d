/*
 * Extends BasicHttpResponse with one CommentInfo result field and plain accessors.
 */
package cn.solrira.bean;

public class CommentBean extends BasicHttpResponse {

	private CommentInfo result;

	public CommentInfo getResult() {
		return result;
	}

	public void setResult(CommentInfo result) {
		this.result = result;
	}
}
