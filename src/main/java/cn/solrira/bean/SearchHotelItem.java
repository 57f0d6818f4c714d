/*
 * Serializable record of one hotel's listing values: names, pictures, location, price, ratings and
 * amenity flags, each with its own getter and setter. Nearly every value is kept as a String,
 * numeric ones included, so callers parse them themselves. Only isShow and loading are primitives,
 * and they start as false and 0.
 */
package cn.solrira.bean;

import java.io.Serializable;

public class SearchHotelItem implements Serializable {

    /**
     * The fixed id keeps serialized instances readable across compatible field changes; changing
     * it makes items serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id is a String, so ids must be compared with equals, not ==.
     */
    private String id;
    private String hotelname;		//酒店名称
    private String shortname;		//酒店简介
    private String picture;			//酒店图片
    private String esdname;			//城市
    private String eareaname;		//区域
    private String xingji;			//星级
    /**
     * Held as a String rather than a number, so sorting or comparing prices needs parsing, and the
     * caller must handle null or non-numeric text.
     */
    private String min_jiage;		//最低价格
    /**
     * Two coordinate pairs sit side by side, lng/lat and baidu_lat/baidu_lng; the Baidu pair is
     * declared latitude first, so match the values by name, not by position.
     */
    private String lng;				//经度
    private String lat;				//纬度
    private String baidu_lat;		//百度纬度
    private String baidu_lng;		//百度经度
    private String comment_scores;	//评论分数
    private String comment_count;	//评论条数
    private String wifi;			//无线网络
    private String tehui;			//特惠
    private String carpark;			//是否有停车场
    /**
     * isfull, like wifi, tehui and carpark, is a String flag rather than a boolean, so callers
     * must compare its text.
     */
    private String isfull;			//是否全部满房
    private String juli;			//距离
    private String pic153;			//酒店轮播图片
    private String fanxian;			//返现
    private String ecityid;			//城市Id
    private String isnew;        //是否为新酒店

    /**
     * The getter isShow() and setter setShow() make this a JavaBeans boolean property named show,
     * not isShow.
     */
    private boolean isShow;            //是否头部
    /**
     * Changes only through setLoading; the class gives no meaning to any value other than holding
     * it.
     */
    private int loading = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHotelname() {
        return hotelname;
    }

    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getEsdname() {
        return esdname;
    }

    public void setEsdname(String esdname) {
        this.esdname = esdname;
    }

    public String getEareaname() {
        return eareaname;
    }

    public void setEareaname(String eareaname) {
        this.eareaname = eareaname;
    }

    public String getXingji() {
        return xingji;
    }

    public void setXingji(String xingji) {
        this.xingji = xingji;
    }

    public String getMin_jiage() {
        return min_jiage;
    }

    public void setMin_jiage(String min_jiage) {
        this.min_jiage = min_jiage;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getBaidu_lat() {
        return baidu_lat;
    }

    public void setBaidu_lat(String baidu_lat) {
        this.baidu_lat = baidu_lat;
    }

    public String getBaidu_lng() {
        return baidu_lng;
    }

    public void setBaidu_lng(String baidu_lng) {
        this.baidu_lng = baidu_lng;
    }

    public String getComment_scores() {
        return comment_scores;
    }

    public void setComment_scores(String comment_scores) {
        this.comment_scores = comment_scores;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getEcityid() {
        return ecityid;
    }

    public void setEcityid(String ecityid) {
        this.ecityid = ecityid;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getTehui() {
        return tehui;
    }

    public void setTehui(String tehui) {
        this.tehui = tehui;
    }

    public String getCarpark() {
        return carpark;
    }

    public void setCarpark(String carpark) {
        this.carpark = carpark;
    }

    public String getIsfull() {
        return isfull;
    }

    public void setIsfull(String isfull) {
        this.isfull = isfull;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getPic153() {
        return pic153;
    }

    public void setPic153(String pic153) {
        this.pic153 = pic153;
    }

    public String getFanxian() {
        return fanxian;
    }

    public void setFanxian(String fanxian) {
        this.fanxian = fanxian;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getLoading() {
        return loading;
    }

    public void setLoading(int loading) {
        this.loading = loading;
    }

}
