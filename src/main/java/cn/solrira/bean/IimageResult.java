/*
 * Response type holding one IimageBean as its result field.
 */
package cn.solrira.bean;

public class IimageResult extends BasicHttpResponse {
	private IimageBean result;

	public IimageBean getResult() {
		return result;
	}

	public void setResult(IimageBean result) {
		this.result = result;
	}

}
