/*
 * Holds three String values, each returned unchanged by its getter and null until set; rate values
 * stay as text, so callers parse them before computing.
 */
package cn.solrira.bean;

public class HotelBigdataInfo {

	private String star_order;

	public String getStar_order() {
		return star_order;
	}

	public void setStar_order(String star_order) {
		this.star_order = star_order;
	}

	public String getInroom_rate() {
		return inroom_rate;
	}

	public void setInroom_rate(String inroom_rate) {
		this.inroom_rate = inroom_rate;
	}

	public String getGood_dp_rate() {
		return good_dp_rate;
	}

	public void setGood_dp_rate(String good_dp_rate) {
		this.good_dp_rate = good_dp_rate;
	}

	private String inroom_rate;

	private String good_dp_rate;

}
