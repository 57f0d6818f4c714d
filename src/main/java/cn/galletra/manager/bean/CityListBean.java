/*
 * Serializable holder for a list of cities and the array of index letters shown with it.
 */
package cn.galletra.manager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * City list with its letter index.
 */
public class CityListBean implements Serializable {
	/**
	 * Fixed so that saved or passed instances stay readable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private List<CityBean> cityList;
	private String[] letterIndex;

	public List<CityBean> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityBean> cityList) {
		this.cityList = cityList;
	}

	public String[] getLetterIndex() {
		return letterIndex;
	}

	public void setLetterIndex(String[] letterIndex) {
		this.letterIndex = letterIndex;
	}

}
