/*
 * Serializable record for one entry of a city list: either a city with names, pinyin,
 * abbreviation, hotel count and Baidu coordinates, or a letter header row. isCityInfo, true by
 * default, tells the two apart, and the single-letter constructor sets it false.
 */
package cn.galletra.manager.bean;

import java.io.Serializable;

public class CityBean implements Serializable {
	/**
	 * Fixed version id, so Java serialization keeps accepting stored instances while the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private String pid;
	private String cName;
	private String pinyin;// 城市拼音
	private String pName;// 城市名
	private String abcd;
	private String suoxie;
	private String hotelNum;// 城市的酒店数量
	private String newRecord;// 新建 和修改时间 标记
	private String acName;// 城市所属父级省份名字
	/**
	 * Boxed Double, so the coordinates are null rather than 0 when never set.
	 */
	private Double baidu_lat;// 纬度
	private Double baidu_lng;// 经度

	/**
	 * Defaults to true; only the letter constructor and setCityInfo change it.
	 */
	private boolean isCityInfo = true; // 用于判断是否是城市信息
	private String letter;
	private String ecityid;

	private String xianid;// 保存县id的
	
	public CityBean() {
	}

	/**
	 * Fills the id, names and search keys; pName, id, pid, letter and the coordinates stay null or
	 * 0.
	 */
	public CityBean(String ecityid, String cName, String suoxie, String abcd, String pinyin) {
		this.ecityid = ecityid;
		this.cName = cName;
		this.suoxie = suoxie;
		this.abcd = abcd;
		this.pinyin = pinyin;
	}

	public CityBean(String ecityid, String cName, String suoxie, String abcd, String pinyin, String pName) {
		this.ecityid = ecityid;
		this.cName = cName;
		this.suoxie = suoxie;
		this.abcd = abcd;
		this.pinyin = pinyin;
		this.pName = pName;
	}

	/**
	 * Sets only ecityid and cName; every other field keeps its default.
	 */
	public CityBean(String cityId,String cityName){
		this.ecityid = cityId;
		this.cName = cityName;
	}
	
	/**
	 * Builds a header row: the letter goes into both letter and abcd, so it sits in the same field
	 * that holds a city's letter key, and isCityInfo becomes false.
	 */
	public CityBean(String letter) {
		this.letter = letter;
		this.abcd = letter;
		isCityInfo = false;
	}
	
	public String getEcityid() {
		return ecityid;
	}

	public void setEcityid(String ecityid) {
		this.ecityid = ecityid;
	}

	public boolean isCityInfo() {
		return isCityInfo;
	}

	public void setCityInfo(boolean isCityInfo) {
		this.isCityInfo = isCityInfo;
	}

	/**
	 * Null for every city built by the other constructors, since letter has no setter.
	 */
	public final String getLetter() {
		return letter;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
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

	public String getHotelNum() {
		return hotelNum;
	}

	public void setHotelNum(String hotelNum) {
		this.hotelNum = hotelNum;
	}

	public String getNewRecord() {
		return newRecord;
	}

	public void setNewRecord(String newRecord) {
		this.newRecord = newRecord;
	}

	public String getAcName() {
		return acName;
	}

	public void setAcName(String acName) {
		this.acName = acName;
	}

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

	public String getXianid() {
		return xianid;
	}

	public void setXianid(String xianid) {
		this.xianid = xianid;
	}

	@Override
	public String toString() {
		// letter, ecityid and isCityInfo are left out of the text.
		return "City [id=" + id + ", pid=" + pid + ", pName=" + pName + ", cName=" + cName + ", abcd=" + abcd + ", suoxie=" + suoxie
				+ ", pinyin=" + pinyin + ", hotelNum=" + hotelNum + ", newRecord=" + newRecord + ", acName=" + acName + ", baidu_lat=" + baidu_lat
				+ ", baidu_lng=" + baidu_lng + ", xianid=" + xianid + "]";
	}

}
