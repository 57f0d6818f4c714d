/*
 * Serializable pair of a city list and a letter index, set and read through plain accessors that
 * do no checks.
 */
package cn.galletra.manager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 团车城市列表类
 */
public class TuangListBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<TuangBean> cityList;
	/**
	 * No link to cityList is enforced; either can be null or of any length.
	 */
	private String[] letterIndex;

	public List<TuangBean> getCityList() {
		return cityList;
	}

	public void setCityList(List<TuangBean> cityList) {
		this.cityList = cityList;
	}

	public String[] getLetterIndex() {
		return letterIndex;
	}

	public void setLetterIndex(String[] letterIndex) {
		this.letterIndex = letterIndex;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
