package cn.solrira.bean;

/**
 * An hour-room type: price for unit hours.
 */
public class HourHouseTypeItem {
	private String xinghao;
	private String price;
	private String unit;

	public String getXinghao() {
		return xinghao;
	}

	public String getPrice() {
		return price;
	}

	public String getUnit() {
		return unit;
	}

}
