/*
 * Holds a list of MessageItem entries plus cnt and unread values kept as Strings, so counts must
 * be parsed before any comparison or arithmetic.
 */
package cn.solrira.bean;

import java.util.ArrayList;

public class MessageInfo {
	private ArrayList<MessageItem> msgs;
	private String cnt;
	private String unread;

	public ArrayList<MessageItem> getMsgs() {
		return msgs;
	}

	public void setMsgs(ArrayList<MessageItem> msgs) {
		this.msgs = msgs;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public String getUnread() {
		return unread;
	}

	public void setUnread(String unread) {
		this.unread = unread;
	}
}
