package cn.solrira.bean;

import java.io.Serializable;

/**
 * Answer of the hotel search.
 */
public class SearchHotelResponseBean implements Serializable {
	private static final long serialVersionUID = 1L;

}
