/*
 * Serializable record of one group-buy offer with six String fields: tid, price, yuanprice,
 * hotename, hoteid and time.
 */
package cn.solrira.bean;

import java.io.Serializable;

/**
 * 团购item
 */
public class TinyTuangouItem implements Serializable {

    /**
     * The fixed id keeps serialized items readable across compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private String tid;
    /**
     * Both prices are Strings, so working out a difference such as yuanprice minus price needs
     * parsing, and the caller must handle null or malformed text.
     */
    private String price;
    private String yuanprice;
    private String hotename;
    private String hoteid;
    private String time;

    public String getHoteid() {
        return hoteid;
    }

    public void setHoteid(String hoteid) {
        this.hoteid = hoteid;
    }

    public String getYuanprice() {
        return yuanprice;
    }

    public void setYuanprice(String yuanprice) {
        this.yuanprice = yuanprice;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getHotename() {
        return hotename;
    }

    public void setHotename(String hotename) {
        this.hotename = hotename;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
