/*
 * Extends BasicHttpResponse with one UploadItemBean result, null until set.
 */
package cn.solrira.bean;

/**
 * 上传结果实体类
 */
public class UploadResult extends BasicHttpResponse {

	private UploadItemBean result;

	public UploadItemBean getResult() {
		return result;
	}

	public void setResult(UploadItemBean result) {
		this.result = result;
	}

}
