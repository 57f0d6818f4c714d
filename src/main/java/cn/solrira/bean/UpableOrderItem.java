/*
 * Holds one order's ids (orderid, hotelid, roomid), hotelname, rztm1, xinghao, an enableNums
 * count, an enableTypes String map and a list of PicturesItem entries. The class extends
 * BasicHttpResponse itself and is also wrapped as the result of UpableOrderResult. Each
 * PicturesItem keeps its own key and value strings, sheshi fields and an isImag flag.
 */
package cn.solrira.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class UpableOrderItem extends BasicHttpResponse {

    private int orderid;
    private String hotelname;
    private int hotelid;
    private int roomid;
    private String rztm1;
    private String xinghao;
    private int enableNums;
    /**
     * Keys and values are both Strings, and the map is null until set. The setter stores the
     * caller's map rather than a copy, so later edits the caller makes show up here.
     */
    private HashMap<String, String> enableTypes;

    /**
     * This list is public and also has getPictures and setPictures, so code can read or replace it
     * either way, and both paths reach the same reference.
     */
    public ArrayList<PicturesItem> pictures;

    public ArrayList<PicturesItem> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<PicturesItem> pictures) {
        this.pictures = pictures;
    }

    public HashMap<String, String> getEnableTypes() {
        return enableTypes;
    }

    public void setEnableTypes(HashMap<String, String> enableTypes) {
        this.enableTypes = enableTypes;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getHotelname() {
        return hotelname;
    }

    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public int getHotelid() {
        return hotelid;
    }

    public void setHotelid(int hotelid) {
        this.hotelid = hotelid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getRztm1() {
        return rztm1;
    }

    public void setRztm1(String rztm1) {
        this.rztm1 = rztm1;
    }

    public String getXinghao() {
        return xinghao;
    }

    public void setXinghao(String xinghao) {
        this.xinghao = xinghao;
    }

    public int getEnableNums() {
        return enableNums;
    }

    public void setEnableNums(int enableNums) {
        this.enableNums = enableNums;
    }

    /**
     * Static nested, so instances are created without an outer UpableOrderItem and hold no link to
     * one.
     */
    public static class PicturesItem {
        private String enableTypes_values;
        private String enableTypes_key;
        private String sheshi_id;
        /**
         * sh is an int and stays 0 when never set.
         */
        private int sh;
        private String pic;
        private String yuanyin;
        private String sheshi_name;
        /**
         * Public, with a setter but no getter, so readers use the field directly; a new item
         * starts at 1.
         */
        public int isImag = 1; // 1显示上传图片按钮 2显示图片

        public void setIsImag(int isImag) {
            this.isImag = isImag;
        }

        public String getEnableTypes_values() {
            return enableTypes_values;
        }

        public void setEnableTypes_values(String enableTypes_values) {
            this.enableTypes_values = enableTypes_values;
        }

        public String getEnableTypes_key() {
            return enableTypes_key;
        }

        public void setEnableTypes_key(String enableTypes_key) {
            this.enableTypes_key = enableTypes_key;
        }

        public String getSheshi_id() {
            return sheshi_id;
        }

        public void setSheshi_id(String sheshi_id) {
            this.sheshi_id = sheshi_id;
        }

        public int getSh() {
            return sh;
        }

        public void setSh(int sh) {
            this.sh = sh;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getYuanyin() {
            return yuanyin;
        }

        public void setYuanyin(String yuanyin) {
            this.yuanyin = yuanyin;
        }

        public String getSheshi_name() {
            return sheshi_name;
        }

        public void setSheshi_name(String sheshi_name) {
            this.sheshi_name = sheshi_name;
        }

    }

}
