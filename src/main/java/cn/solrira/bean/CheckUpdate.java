package cn.solrira.bean;

/**
 * Latest app version: ver, msg (what is new) and url of the apk.
 */
public class CheckUpdate {
	private String ver;
	private String msg;
	private String url;

	public String getVer() {
		return ver;
	}

	public String getMsg() {
		return msg;
	}

	public String getUrl() {
		return url;
	}

}
