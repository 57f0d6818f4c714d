/*
 * Exposes name, paramName and selected through getters alone; with no setters or constructor
 * arguments, they stay null, null and false unless set by reflection or deserialization.
 */
package cn.galletra.manager.bean;

import java.io.Serializable;

/**
 * A facility filter: name shown, paramName sent.
 */
public class SiftOtherBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String paramName;
	private boolean selected;

	public String getName() {
		return name;
	}

	public String getParamName() {
		return paramName;
	}

	public boolean isSelected() {
		return selected;
	}

}
