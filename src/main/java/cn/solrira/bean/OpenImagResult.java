/*
 * Response type holding one OpenImag as its result field.
 */
package cn.solrira.bean;

public class OpenImagResult extends BasicHttpResponse {
	private OpenImag result;

	public OpenImag getResult() {
		return result;
	}

	public void setResult(OpenImag result) {
		this.result = result;
	}

}
