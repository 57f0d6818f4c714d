/*
 * Records the result of resolving a position to a city: names, ids, full and short address and a
 * success flag. Every field has a setter, so callers fill an instance step by step after creating
 * it with the default constructor.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * The city and address found for a position.
 */
public class LocationCityInfo implements Serializable {
	/**
	 * Fixed version id; changing it breaks reading earlier serialized instances.
	 */
	private static final long serialVersionUID = 1L;
	private String cname;
	private String ecityid;
	private String address;
	private String short_address;
	private String name;
	private String pname;
	private String zcityid;
	/**
	 * A primitive boolean, so it starts false, not null, until setLocateSuccess is called.
	 */
	private boolean locateSuccess;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getEcityid() {
		return ecityid;
	}

	public void setEcityid(String ecityid) {
		this.ecityid = ecityid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getShort_address() {
		return short_address;
	}

	public void setShort_address(String short_address) {
		this.short_address = short_address;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public void setZcityid(String zcityid) {
		this.zcityid = zcityid;
	}

	public void setLocateSuccess(boolean locateSuccess) {
		this.locateSuccess = locateSuccess;
	}

}
