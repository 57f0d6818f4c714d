package cn.solrira.bean;

/**
 * A landmark type.
 */
public class SiftTypeItem {
	private String key;

	public String getKey() {
		return key;
	}

}
