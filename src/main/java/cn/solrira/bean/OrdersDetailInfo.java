/*
 * Combines an order's own data with its hotel's data in one flat object of thirty-three read-only
 * strings; nothing is nested, so every value has its own getter. It is not Serializable, unlike
 * several beans here, so it cannot go through Java object streams as is. No field is assigned in
 * this class, so each getter returns null until a value is put in.
 */
package cn.solrira.bean;

/**
 * Detail of an order with the data of its hotel.
 */
public class OrdersDetailInfo {
	/**
	 * id and orderid are separate fields; code that looks up or shows an order must pick the right
	 * one.
	 */
	private String id;
	private String orderid;
	/**
	 * status and orderstatus are two distinct strings; neither is interpreted here.
	 */
	private String status;
	private String orderstatus;
	private String hotelname;
	private String shortname;
	private String picture;
	private String pic153;
	private String esdname;
	private String eareaname;
	private String xingji;
	/**
	 * Numeric values such as min_jiage, z_price, rooms and the comment values are text and must be
	 * parsed, with null handled, before arithmetic.
	 */
	private String min_jiage;
	/**
	 * lat/lng and baidu_lat/baidu_lng are independent pairs; nothing here converts between them.
	 */
	private String lat;
	private String lng;
	private String baidu_lat;
	private String baidu_lng;
	private String comment_scores;
	private String comment_count;
	private String zhuangxiu;
	private String wifi;
	private String carpark;
	private String address;
	private String arrivelatetime;
	private String currencyType;
	private String fanxian;
	private String rooms;
	/**
	 * rzTm1 and rzTm2 are time texts with no check on order or format.
	 */
	private String rzTm1;
	private String rzTm2;
	private String rzmobile;
	private String rzname;
	private String uptime;
	private String xinghao;
	private String z_price;

	public String getId() {
		return id;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getStatus() {
		return status;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public String getHotelname() {
		return hotelname;
	}

	public String getShortname() {
		return shortname;
	}

	public String getPicture() {
		return picture;
	}

	public String getPic153() {
		return pic153;
	}

	public String getEsdname() {
		return esdname;
	}

	public String getEareaname() {
		return eareaname;
	}

	public String getXingji() {
		return xingji;
	}

	public String getMin_jiage() {
		return min_jiage;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getBaidu_lat() {
		return baidu_lat;
	}

	public String getBaidu_lng() {
		return baidu_lng;
	}

	public String getComment_scores() {
		return comment_scores;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getZhuangxiu() {
		return zhuangxiu;
	}

	public String getWifi() {
		return wifi;
	}

	public String getCarpark() {
		return carpark;
	}

	public String getAddress() {
		return address;
	}

	public String getArrivelatetime() {
		return arrivelatetime;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public String getFanxian() {
		return fanxian;
	}

	public String getRooms() {
		return rooms;
	}

	public String getRzTm1() {
		return rzTm1;
	}

	public String getRzTm2() {
		return rzTm2;
	}

	public String getRzmobile() {
		return rzmobile;
	}

	public String getRzname() {
		return rzname;
	}

	public String getUptime() {
		return uptime;
	}

	public String getXinghao() {
		return xinghao;
	}

	public String getZ_price() {
		return z_price;
	}

}
