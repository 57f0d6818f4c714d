/*
 * Holds one photo record: three String values and a list of HotelPic entries, each carrying
 * numeric and text fields for a single picture. The list is stored and returned by reference, not
 * copied. HotelPic is an inner, non-static class, so each one is created through an enclosing
 * HotelPhotoItem instance.
 */
package cn.solrira.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelPhotoItem {

	

	private String orderid;
	private String xinghao;
	private String rztm;
	/**
	 * Null until setPics runs, so code that iterates the result of getPics must handle that case
	 * first.
	 */
	private ArrayList<HotelPic> pics;

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getXinghao() {
		return xinghao;
	}

	public void setXinghao(String xinghao) {
		this.xinghao = xinghao;
	}

	public String getRztm() {
		return rztm;
	}

	public void setRztm(String rztm) {
		this.rztm = rztm;
	}

	public ArrayList<HotelPic> getPics() {
		return pics;
	}

	public void setPics(ArrayList<HotelPic> pics) {
		this.pics = pics;
	}

	/**
	 * Marked Serializable. Its int fields start at 0 when never set, so an unset value cannot be
	 * told apart from an explicit zero.
	 */
	public class HotelPic  implements Serializable {
	

		private int sheshi_id;
		private String type;
		private String yuanyin;
		private String shenhe;
		private String pic;
		private int reupload;
		private String bigpic;

		private int jiangjin;

		public int getSheshi_id() {
			return sheshi_id;
		}

		public void setSheshi_id(int sheshi_id) {
			this.sheshi_id = sheshi_id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getYuanyin() {
			return yuanyin;
		}

		public void setYuanyin(String yuanyin) {
			this.yuanyin = yuanyin;
		}

		public String getShenhe() {
			return shenhe;
		}

		public void setShenhe(String shenhe) {
			this.shenhe = shenhe;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public int getReupload() {
			return reupload;
		}

		public void setReupload(int reupload) {
			this.reupload = reupload;
		}

		public String getBigpic() {
			return bigpic;
		}

		public void setBigpic(String bigpic) {
			this.bigpic = bigpic;
		}

		public int getJiangjin() {
			return jiangjin;
		}

		public void setJiangjin(int jiangjin) {
			this.jiangjin = jiangjin;
		}

		

	}

}
