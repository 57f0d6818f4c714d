/*
 * Holds one saved guest's id, name and phone as mutable strings; UsualPeopleEditBean returns one
 * of these as the result of a guest change.
 */
package cn.solrira.bean;

/**
 * A saved guest of the user.
 */
public class UsualPeopleInfo {
	private String id;
	private String name;
	private String phone;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
