package cn.solrira.bean;

import java.util.ArrayList;

/**
 * Answer of getUpedImageByHotelid: the user's photos of one hotel.
 */
public class HotelPhotoBean extends BasicHttpResponse {
	private HotelPhotoResult result;

	public HotelPhotoResult getResult() {
		return result;
	}

	/**
	 * One page of the user's photos of a hotel, one item per stay.
	 */
	public static class HotelPhotoResult {
		private String pages;
		private ArrayList<HotelPhotoItem> list;

		public String getPages() {
			return pages;
		}

		public ArrayList<HotelPhotoItem> getList() {
			return list;
		}
	}

}
