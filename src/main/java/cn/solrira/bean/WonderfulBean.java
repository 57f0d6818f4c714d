/*
 * Holds one hotel of the wonderful list: id, hotelname and zn_qudao, each a string with a getter
 * and a setter, so code can build it field by field.
 */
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

	public void setId(String id) {
		this.id = id;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}

	public void setZn_qudao(String zn_qudao) {
		this.zn_qudao = zn_qudao;
	}

}
