package cn.solrira.bean;

import java.util.ArrayList;

/**
 * A part of a good-hotel section: text and pictures.
 */
public class GoodHotelDetailSubitem {
	private String txt;
	private ArrayList<String> pics;

	public String getTxt() {
		return txt;
	}

	public ArrayList<String> getPics() {
		return pics;
	}

}
