/*
 * Plain holder for a version-update reply: seven String fields whose getters and setters pass
 * values through unchanged, nulls included.
 */
package cn.solrira.bean;

public class VersionUpdateItem {

	/**
	 * @return  错误码
	 */
	public String getError() {
		return error;
	}

	/**
	 * @return  是否为强制升级
	 */
	public String getIsmustbe() {
		return ismustbe;
	}

	/**
	 * @return 是否有新版本
	 */
	public String getIsnew() {
		return isnew;
	}

	/**
	 * @return 消息
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @return 更新日期
	 */
	public String getUptime() {
		return uptime;
	}

	/**
	 * @return 升级包的下载地址
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return 升级版本号
	 */
	public String getVer() {
		return ver;
	}

	private String error;
	/**
	 * Both flags stay strings, so callers must compare their text themselves; no boolean
	 * conversion happens here.
	 */
	private String ismustbe;
	private String isnew;
	private String msg;
	/**
	 * Kept as raw text; nothing here parses it as a date.
	 */
	private String uptime;
	private String url;

	public void setError(String error) {
		this.error = error;
	}

	public void setIsmustbe(String ismustbe) {
		this.ismustbe = ismustbe;
	}

	public void setIsnew(String isnew) {
		this.isnew = isnew;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	/**
	 * Declared apart from the other fields; with no initializers, its position changes nothing.
	 */
	private String ver;

}
