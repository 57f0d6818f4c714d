/*
 * Holds four String values for one photo entry: a title, two picture references and pstime. Each
 * is stored as given, with no parsing, and is null until its setter runs.
 */
package cn.solrira.bean;

public class HotelDetailPhotoListItem {
	private String title;
	private String picbig;
	private String picsmall;
	private String pstime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicbig() {
		return picbig;
	}

	public void setPicbig(String picbig) {
		this.picbig = picbig;
	}

	public String getPicsmall() {
		return picsmall;
	}

	public void setPicsmall(String picsmall) {
		this.picsmall = picsmall;
	}

	public String getPstime() {
		return pstime;
	}

	public void setPstime(String pstime) {
		this.pstime = pstime;
	}
}
