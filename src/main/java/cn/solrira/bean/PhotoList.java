package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Answer of the user's photo list (read by fastjson through the setters): error "0" = success.
 */
public class PhotoList {
	private String error;
	private PhotoData data;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public PhotoData getData() {
		return data;
	}

	public void setData(PhotoData data) {
		this.data = data;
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

		public void setPhotoNum(int photoNum) {
			this.photoNum = photoNum;
		}

		public ArrayList<MyPhotoListItem> getPhotoList() {
			return photoList;
		}

		public void setPhotoList(ArrayList<MyPhotoListItem> photoList) {
			this.photoList = photoList;
		}
	}

}
