package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Answer of the user's photo list: error "0" = success.
 */
public class PhotoList {
	private String error;
	private PhotoList.PhotoData data;

	public String getError() {
		return error;
	}

	public PhotoList.PhotoData getData() {
		return data;
	}

	/**
	 * Total count and one page of photos.
	 */
	public static class PhotoData {
		private int photoNum;
		private ArrayList<MyPhotoListItem> photoList;

		public int getPhotoNum() {
			return photoNum;
		}

		public ArrayList<MyPhotoListItem> getPhotoList() {
			return photoList;
		}
	}

}
