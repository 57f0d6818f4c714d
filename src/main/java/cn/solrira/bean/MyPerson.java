/*
 * Seven read-only personal fields, Serializable so an instance can pass whole through Java object
 * streams.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * Personal data of the user.
 */
public class MyPerson implements Serializable {
	private static final long serialVersionUID = 1L;
	private String username;
	private String nickname;
	private String realname;
	/**
	 * sex is an int and reads 0 when unset; the other fields are strings and read null.
	 */
	private int sex;
	private String birthday;
	private String email;
	private String updatekey;

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getRealname() {
		return realname;
	}

	public int getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getEmail() {
		return email;
	}

	public String getUpdatekey() {
		return updatekey;
	}

}
