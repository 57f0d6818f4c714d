/*
 * Holds display data for one image entry: integer identifiers and sizes plus hotel name and
 * picture Strings, with plain accessors.
 */
package cn.solrira.bean;

public class Iimage {
	private int hid;

	private int height;

	private int width;

	private int nums;

	private String hotelname;

	private String picture;
	
	
	/**
	 * Returns 200 for every instance rather than a stored value, and no setter for width exists.
	 */
	public int getWidth(){
		return 200;
	}

	public int getHid() {
		return hid;
	}

	public void setHid(int hid) {
		this.hid = hid;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getNums() {
		return nums;
	}

	public void setNums(int nums) {
		this.nums = nums;
	}

	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

}
