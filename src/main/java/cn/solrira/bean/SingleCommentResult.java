/*
 * Extends BasicHttpResponse with one SingleCommentInfo result, which stays null until the setter
 * stores it.
 */
package cn.solrira.bean;

public class SingleCommentResult extends BasicHttpResponse{

	private SingleCommentInfo result;

	public SingleCommentInfo getResult() {
		return result;
	}

	public void setResult(SingleCommentInfo result) {
		this.result = result;
	}
	
}
