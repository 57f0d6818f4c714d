/*
 * Holds a bank's display name, code and icon, plus the last four digits of a bound card. It is a
 * plain holder with getters and setters and no logic.
 */
package cn.galletra.manager.bean;

import android.graphics.drawable.Drawable;

/**
 * 银行卡属性
 */
public class BankBean {
	private String bankName; //银行名称
	private String bankCode; //银行code
	private Drawable bankIco; //银行图标
	private String lastFourNo; //已经绑定的银行卡卡号后四位
	
	/**
	 * lastFourNo stays null until setLastFourNo is called.
	 */
	public BankBean(String bankName, String bankCode, Drawable bankIco) {
		super();
		this.bankName = bankName;
		this.bankCode = bankCode;
		this.bankIco = bankIco;
	}
	public BankBean(String bankName, String bankCode, Drawable bankIco, String lastFourNo) {
		super();
		this.bankName = bankName;
		this.bankCode = bankCode;
		this.bankIco = bankIco;
		this.lastFourNo = lastFourNo;
	}
	
	public String getLastFourNo() {
		return lastFourNo;
	}
	public void setLastFourNo(String lastFourNo) {
		this.lastFourNo = lastFourNo;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankCode() {
		return bankCode;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public Drawable getBankIco() {
		return bankIco;
	}
	public void setBankIco(Drawable bankIco) {
		this.bankIco = bankIco;
	}
	
	
}
