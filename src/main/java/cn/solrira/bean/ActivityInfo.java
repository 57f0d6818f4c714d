/*
 * Plain holder for one activity's name, link and time window, each kept as a String that its
 * getters and setters pass through unchanged, null included.
 */
package cn.solrira.bean;

public class ActivityInfo {

	/**
	 * Start and end times stay raw strings; nothing here parses, orders or validates them.
	 */
	private String activity_endtime;
	private String activity_name;
	private String activity_starttime;
	private String activity_url;
	public String getActivity_endtime() {
		return activity_endtime;
	}
	public String getActivity_name() {
		return activity_name;
	}
	public String getActivity_starttime() {
		return activity_starttime;
	}
	public String getActivity_url() {
		return activity_url;
	}
	public void setActivity_endtime(String activity_endtime) {
		this.activity_endtime = activity_endtime;
	}
	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}
	public void setActivity_starttime(String activity_starttime) {
		this.activity_starttime = activity_starttime;
	}
	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}

	
}
