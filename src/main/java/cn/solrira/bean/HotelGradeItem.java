/*
 * One comment: author name, time text, content and a list of HotelGradePic pictures; the nested
 * picture type is Serializable while the outer class is not, so only pictures can go through Java
 * object streams on their own.
 */
package cn.solrira.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One hotel comment with its pictures.
 */
public class HotelGradeItem {
	private String username;
	private String time;
	private String content;
	private ArrayList<HotelGradePic> pic;

	public String getUsername() {
		return username;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public ArrayList<HotelGradePic> getPic() {
		return pic;
	}

	/**
	 * A picture of a comment.
	 */
	public static class HotelGradePic implements Serializable {
		/**
		 * Fixed version id; changing it breaks reading back earlier serialized pictures.
		 */
		private static final long serialVersionUID = 1L;
		private String picture;
		private String title;

		public String getPicture() {
			return picture;
		}

		public String getTitle() {
			return title;
		}
	}

}
