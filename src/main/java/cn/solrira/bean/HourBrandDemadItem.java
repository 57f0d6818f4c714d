package cn.solrira.bean;

/**
 * An hour-room chain or service; type "0" = group header, "1" = selectable.
 */
public class HourBrandDemadItem {
	private String id;
	private String name;
	private String type;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
