/*
 * Carries the values of one hotel order submission in a mutable holder that callers fill field by
 * field through setters before sending. Nothing is validated, trimmed or converted here, so dates,
 * room count, card data and flags stay the exact text given, and any field never set reads as
 * null, or 0 for totalGarantee. hotelName and houseType have setters but no getters in this class.
 */
package cn.galletra.manager.bean;

/**
 * Data of a hotel order to submit.
 */
public class SubmitOrdersParamsBean {
	private String hid;
	private String rid;
	private String pid;
	private String agentid;
	private String unionid;
	private String tm1;
	private String tm2;
	private String latetime;
	/**
	 * Held as a String; a caller needing a number must parse it, and Integer.parseInt throws on
	 * null or non-numeric text.
	 */
	private String roomNum;
	private String guestname;
	/**
	 * Stored unchecked; DateUtils.isMobileNumber offers an 11-digit format test for such text.
	 */
	private String mobile;
	private String bak;
	private String qudao;
	private String uid;
	private String key;
	private String pucardno;
	private String puyear;
	private String pumonth;
	private String puname;
	private String puidtype;
	private String puidno;
	private String pucode;
	/**
	 * Held as String, not boolean: the exact text a caller sets is kept, so "1" and "true" stay
	 * different values.
	 */
	private String ishold;
	/**
	 * The underscore carries into getHas_card and setHas_card, as with last_four; renaming a field
	 * does not rename its accessors, and renaming accessors changes what every caller uses.
	 */
	private String has_card;
	private String last_four;
	private String bank;
	private String currencyType;
	private String hotelName;
	private String houseType;
	/**
	 * The one int field: an order whose guarantee total was never set reports 0, the same as an
	 * explicit zero, so 0 cannot signal absence.
	 */
	private int totalGarantee;

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getAgentid() {
		return agentid;
	}

	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getTm1() {
		return tm1;
	}

	public void setTm1(String tm1) {
		this.tm1 = tm1;
	}

	public String getTm2() {
		return tm2;
	}

	public void setTm2(String tm2) {
		this.tm2 = tm2;
	}

	public String getLatetime() {
		return latetime;
	}

	public void setLatetime(String latetime) {
		this.latetime = latetime;
	}

	public String getRoomNum() {
		return roomNum;
	}

	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}

	public String getGuestname() {
		return guestname;
	}

	public void setGuestname(String guestname) {
		this.guestname = guestname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBak() {
		return bak;
	}

	public void setBak(String bak) {
		this.bak = bak;
	}

	public String getQudao() {
		return qudao;
	}

	public void setQudao(String qudao) {
		this.qudao = qudao;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPucardno() {
		return pucardno;
	}

	public void setPucardno(String pucardno) {
		this.pucardno = pucardno;
	}

	public String getPuyear() {
		return puyear;
	}

	public void setPuyear(String puyear) {
		this.puyear = puyear;
	}

	public String getPumonth() {
		return pumonth;
	}

	public void setPumonth(String pumonth) {
		this.pumonth = pumonth;
	}

	public String getPuname() {
		return puname;
	}

	public void setPuname(String puname) {
		this.puname = puname;
	}

	public String getPuidtype() {
		return puidtype;
	}

	public void setPuidtype(String puidtype) {
		this.puidtype = puidtype;
	}

	public String getPuidno() {
		return puidno;
	}

	public void setPuidno(String puidno) {
		this.puidno = puidno;
	}

	public String getPucode() {
		return pucode;
	}

	public void setPucode(String pucode) {
		this.pucode = pucode;
	}

	public String getIshold() {
		return ishold;
	}

	public void setIshold(String ishold) {
		this.ishold = ishold;
	}

	public String getHas_card() {
		return has_card;
	}

	public void setHas_card(String has_card) {
		this.has_card = has_card;
	}

	public String getLast_four() {
		return last_four;
	}

	public void setLast_four(String last_four) {
		this.last_four = last_four;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public int getTotalGarantee() {
		return totalGarantee;
	}

	public void setTotalGarantee(int totalGarantee) {
		this.totalGarantee = totalGarantee;
	}

}
