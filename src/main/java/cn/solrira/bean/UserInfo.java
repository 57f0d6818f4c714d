/*
 * Holds the signed-in user as strings that each have a getter and a setter, so the object can be
 * filled from an answer and changed afterwards.
 */
package cn.solrira.bean;

/**
 * The signed-in user; key is the session token.
 */
public class UserInfo {
	private String userid;
	private String username;
	private String mobile;
	private String nickname;
	/**
	 * key and pass are plain strings with public getters, so any code holding this object can read
	 * both.
	 */
	private String key;
	/**
	 * money is a string, so comparing amounts needs parsing first.
	 */
	private String money;
	private String pass;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

}
