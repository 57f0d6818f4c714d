package cn.solrira.bean;

/**
 * Count of unread messages.
 */
public class MessageNoReadInfo {
	private String cnt;

	public String getCnt() {
		return cnt;
	}

}
