/*
 * Holds one recommended app as four read-only strings with app_ prefixed names; nothing in the
 * class sets them.
 */
package cn.solrira.bean;

/**
 * A recommended app.
 */
public class Special {
	private String app_name;
	private String app_icon;
	private String app_desc;
	private String app_downurl;

	public String getApp_name() {
		return app_name;
	}

	public String getApp_icon() {
		return app_icon;
	}

	public String getApp_desc() {
		return app_desc;
	}

	public String getApp_downurl() {
		return app_downurl;
	}

}
