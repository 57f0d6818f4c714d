package cn.solrira.bean;

import java.io.Serializable;

/**
 * Answer of the hotel detail request: its rooms.
 */
public class HotelDetailResponseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private RoomsEntity[] roomsEntity;

	public RoomsEntity[] getRoomsEntity() {
		return roomsEntity;
	}

	/**
	 * A room with its lowest sale price.
	 */
	public static class RoomsEntity implements Serializable {
		private static final long serialVersionUID = 1L;
		private String minSaleprice;

		public String getMinSaleprice() {
			return minSaleprice;
		}
	}

}
