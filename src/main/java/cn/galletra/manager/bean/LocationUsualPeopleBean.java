/*
 * Plain mutable record of one saved guest's id, name and phone; setters store values unchecked, so
 * an unset name or phone reads as null and an unset id as 0.
 */
package cn.galletra.manager.bean;

/**
 * A locally saved guest (table_USUAL_PEOPLE).
 */
public class LocationUsualPeopleBean {
	private int id;
	private String name;
	private String phone;

	public int getId() {
		return id;
	}

	public void setId(int id) {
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
