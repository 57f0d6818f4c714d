/*
 * Response type holding one MyCommentInfoitem as its result, stored by reference.
 */
package cn.solrira.bean;

public class MyCommentInfoitemBean extends BasicHttpResponse {
	private MyCommentInfoitem result;

	public MyCommentInfoitem getResult() {
		return result;
	}

	public void setResult(MyCommentInfoitem result) {
		this.result = result;
	}

}
