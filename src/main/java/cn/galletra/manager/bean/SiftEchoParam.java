package cn.galletra.manager.bean;

/**
 * A chosen filter, kept to show it again: tab index, id and name.
 */
public class SiftEchoParam {
	private int index;
	private String id;
	private String key;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
