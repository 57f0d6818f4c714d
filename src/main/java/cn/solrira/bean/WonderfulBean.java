package cn.solrira.bean;

/**
 * A hotel of the wonderful list.
 */
public class WonderfulBean {
	private String id;
	private String hotelname;
	private String zn_qudao;

	public String getId() {
		return id;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getZn_qudao() {
		return zn_qudao;
	}

}
