/*
 * Serializable entry of a city list holding id, name, letter key, abbreviation, pinyin and Baidu
 * coordinates, or a letter header row. isCityInfo, true unless set otherwise, tells city rows from
 * headers.
 */
package cn.galletra.manager.bean;

import java.io.Serializable;

/**
 * 团车城市
 */
public class TuangBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cid;
	private String cname;
	private String abcd;
	private String suoxie;
	private String pinyin;
	private Double baidu_lat;
	private Double baidu_lng;

	/**
	 * Defaults to true; the letter constructor sets it false, and the six-argument constructor
	 * takes it as given.
	 */
	private boolean isCityInfo = true; // 用于判断是否是城市信息
	private String letter;

	public Double getBaidu_lat() {
        return baidu_lat;
    }

    public void setBaidu_lat(Double baidu_lat) {
        this.baidu_lat = baidu_lat;
    }

    public Double getBaidu_lng() {
        return baidu_lng;
    }

    public void setBaidu_lng(Double baidu_lng) {
        this.baidu_lng = baidu_lng;
    }

    public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public TuangBean() {
	}

	/**
	 * Leaves letter and the coordinates null and isCityInfo true.
	 */
	public TuangBean(String cid, String cname, String abcd, String suoxie, String pinyin) {
		this.cid = cid;
		this.cname = cname;
		this.abcd = abcd;
		this.suoxie = suoxie;
		this.pinyin = pinyin;
	}

	public TuangBean(String cid, String cname, String abcd, String suoxie, String pinyin, boolean isCityInfo) {
		this.cid = cid;
		this.cname = cname;
		this.abcd = abcd;
		this.suoxie = suoxie;
		this.pinyin = pinyin;
		this.isCityInfo = isCityInfo;
	}

	/**
	 * Header row: the letter is copied into abcd as well, while cid and cname stay null.
	 */
	public TuangBean(String letter) {
		this.letter = letter;
		abcd = letter;
		isCityInfo = false;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getAbcd() {
		return abcd;
	}

	public void setAbcd(String abcd) {
		this.abcd = abcd;
	}

	public String getSuoxie() {
		return suoxie;
	}

	public void setSuoxie(String suoxie) {
		this.suoxie = suoxie;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public boolean isCityInfo() {
		return isCityInfo;
	}

	public void setCityInfo(boolean isCityInfo) {
		this.isCityInfo = isCityInfo;
	}

	/**
	 * Static accessor for the serialization id; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// The coordinates and letter are left out of the text.
		return "TuangCityBean [cid=" + cid + ", cname=" + cname + ", abcd=" + abcd + ", suoxie=" + suoxie + ", pinyin="
				+ pinyin + ", isCityInfo=" + isCityInfo + "]";
	}

}
