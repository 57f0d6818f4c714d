package cn.galletra.manager.bean;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KeyWordSearchParam implements Serializable,Cloneable {
//	- tab:All  热门搜索为空
//	 - 城市:CITY
//	 - 商圈:TRADE
//	 - 酒店:HOTEL
//	 - 行政区:DISTRICT
//	 - 景点分类:SCENICTYPE
//	 - 景点:SCENIC
//	 - 地铁:SUBWAY
//	 - 医院:HOSPITAL
//	 - 机场:AIRPORT
//	 - 火车站:TRAINSTATION
//	 - 焦点:FOCUS
//	 - 高校:SCHOOL
//	- 参数类型
	private static final long serialVersionUID = 1L;
	
	/**  0 屏蔽
	tab(String)
		- 城市:CITY
		- 商圈:TRADE
		- 酒店:HOTEL
		- 行政区:DISTRICT
		- 景点分类:SCENICTYPE
		- 景点:SCENIC
		- 地铁:SUBWAY
		- 医院:HOSPITAL
		- 机场:AIRPORT
		- 火车站:TRAINSTATION
		- 焦点:FOCUS
		- 高校:SCHOOL
		- 地图关键字:SEARCHDISTRICT
	*/
	private String tab;
	
	/** 1
	paramKey(string)
	查询的参数  对应的值
	*/
	private String paramKey;
	
	/** 2
	paramId(string)
		- 对应的ID
	*/
	private String paramId;
	
	/** 3
	paramName(String)
	*/
	private String paramName;
	
	/** 
	 * 构造函数--
	 */
	public KeyWordSearchParam(){
		
	}
	
	/**
	 * Stores paramKey as given. Only the setter URL-encodes it.
	 */
	public KeyWordSearchParam(String tab,String paramKey,String paramId,String paramName){
		this.tab = tab; this.paramKey=paramKey; this.paramId= paramId; this.paramName = paramName;
	}
	
	public String getTab() {
		return tab;
	}
	public void setTab(String tab) {
		this.tab = tab;
	}
	public String getParamKey() {
		return paramKey;
	}
	/**
	 * Stores the UTF-8 URL-encoded form, e.g. "a b" becomes "a+b". Calling it twice encodes again,
	 * so "%" turns into "%25". A null key throws.
	 */
	public void setParamKey(String paramKey) {
		try {
			this.paramKey = URLEncoder.encode(paramKey, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}	//在里面进行转码
	}
	public String getParamId() {
		return paramId;
	}
	public void setParamId(String paramId) {
		this.paramId = paramId;
	}
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	@Override
	public KeyWordSearchParam clone(){
		try{
			return (KeyWordSearchParam) super.clone();
		}catch(CloneNotSupportedException e){
			e.printStackTrace();
		}
		return null;
	}
}
