/*
 * HTTP response type that adds an ImageUploadHotelListInfo payload to the fields inherited from
 * BasicHttpResponse.
 */
package cn.galletra.manager.bean;

import cn.solrira.bean.BasicHttpResponse;

public class ImageUploadHotelListBean extends BasicHttpResponse{

	private ImageUploadHotelListInfo result;

	public ImageUploadHotelListInfo getResult() {
		return result;
	}

	public void setResult(ImageUploadHotelListInfo result) {
		this.result = result;
	}
}
