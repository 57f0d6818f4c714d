package cn.solrira.bean;

/**
 * A hot keyword (location or hotel) of the keyword search, also kept in its history.
 */
public class HotInfo {
	private String tab;
	private String id;
	private String name;
	private String paramKey;

	public HotInfo() {
	}

	public HotInfo(String tab, String id, String name, String paramKey) {
		this.tab = tab;
		this.id = id;
		this.name = name;
		this.paramKey = paramKey;
	}

	public String getTab() {
		return tab;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParamKey() {
		return paramKey;
	}

}
