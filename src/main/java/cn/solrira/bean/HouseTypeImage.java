package cn.solrira.bean;

/**
 * A picture of a room type.
 */
public class HouseTypeImage {
	private String imgurl;

	public String getImgurl() {
		return imgurl;
	}

}
