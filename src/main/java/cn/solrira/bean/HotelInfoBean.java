package cn.solrira.bean;

/**
 * Response wrapper whose result stays null until setResult is called.
 */
public class HotelInfoBean extends BasicHttpResponse {
	private HotelInfo result;

	public HotelInfo getResult() {
		return result;
	}

	public void setResult(HotelInfo result) {
		this.result = result;
	}

}
