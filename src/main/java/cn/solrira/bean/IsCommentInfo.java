package cn.solrira.bean;

/**
 * Whether an order may be commented on ("1").
 */
public class IsCommentInfo {
	private String enable;

	public String getEnable() {
		return enable;
	}

}
