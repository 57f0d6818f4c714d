package cn.galletra.manager.bean;

/**
 * A chosen chain (or hotel name) of the search filter.
 */
public class SiftBrandParamBean {
	private String tab;
	private String paramKey;
	private String paramId;
	private String paramName;

	public SiftBrandParamBean() {
	}

	public SiftBrandParamBean(String tab, String paramKey, String paramId, String paramName) {
		this.tab = tab;
		this.paramKey = paramKey;
		this.paramId = paramId;
		this.paramName = paramName;
	}

}
