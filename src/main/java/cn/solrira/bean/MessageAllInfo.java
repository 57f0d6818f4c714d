package cn.solrira.bean;

/**
 * A message type with its unread count and latest message.
 */
public class MessageAllInfo {
	private String type;
	private String unread;
	private MessageItem msginfo;

	public String getType() {
		return type;
	}

	public String getUnread() {
		return unread;
	}

	public MessageItem getMsginfo() {
		return msginfo;
	}

}
