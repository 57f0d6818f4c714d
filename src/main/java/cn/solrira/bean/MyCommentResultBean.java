/*
 * Response type holding one MyCommentResultInfo as its result, stored by reference.
 */
package cn.solrira.bean;

public class MyCommentResultBean extends BasicHttpResponse {
	private MyCommentResultInfo result;

	public MyCommentResultInfo getResult() {
		return result;
	}

	public void setResult(MyCommentResultInfo result) {
		this.result = result;
	}

}
