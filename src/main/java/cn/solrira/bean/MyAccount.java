/*
 * Holds account figures and switches as Strings: four money values, two rate values, two enable
 * flags and two message texts. Nothing is parsed or checked, so a flag is whatever text was set,
 * and each getter returns null until its setter runs.
 */
package cn.solrira.bean;

public class MyAccount {
	private String money;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getFxMoney() {
		return fxMoney;
	}

	public void setFxMoney(String fxMoney) {
		this.fxMoney = fxMoney;
	}

	public String getTxMoney() {
		return txMoney;
	}

	public void setTxMoney(String txMoney) {
		this.txMoney = txMoney;
	}

	public String getTxlessRate() {
		return txlessRate;
	}

	public void setTxlessRate(String txlessRate) {
		this.txlessRate = txlessRate;
	}

	public String getFxlessRate() {
		return fxlessRate;
	}

	public void setFxlessRate(String fxlessRate) {
		this.fxlessRate = fxlessRate;
	}

	private String fxMoney;
	private String txMoney;
	private String txlessRate;
	private String fxlessRate;
	
	/**
	 * enable_zhiti, enable_tixian and the two disable messages are four separate fields; setting a
	 * flag neither clears nor fills the message with the matching suffix, so both may be set at
	 * once.
	 */
	private String enable_zhiti;
	
	public String getEnable_zhiti() {
		return enable_zhiti;
	}

	public void setEnable_zhiti(String enable_zhiti) {
		this.enable_zhiti = enable_zhiti;
	}

	public String getEnable_tixian() {
		return enable_tixian;
	}

	public void setEnable_tixian(String enable_tixian) {
		this.enable_tixian = enable_tixian;
	}

	public String getDisable_zhiti_msg() {
		return disable_zhiti_msg;
	}

	public void setDisable_zhiti_msg(String disable_zhiti_msg) {
		this.disable_zhiti_msg = disable_zhiti_msg;
	}

	public String getDisable_tixian_msg() {
		return disable_tixian_msg;
	}

	public void setDisable_tixian_msg(String disable_tixian_msg) {
		this.disable_tixian_msg = disable_tixian_msg;
	}

	private String enable_tixian;

	private String disable_zhiti_msg;
	private String disable_tixian_msg;
}
