package cn.galletra.manager.bean;

import java.io.Serializable;

/**
 * A facility filter: paramName is the value sent, name the text shown.
 */
public class SiftOtherParam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String paramName;
	private String name;

	public SiftOtherParam() {
	}

	public SiftOtherParam(String paramName, String name) {
		this.paramName = paramName;
		this.name = name;
	}

	public String getParamName() {
		return paramName;
	}

}
