package cn.solrira.bean;

/**
 * The start-up picture.
 */
public class OpenImag {
	private String op_icon;

	public String getOp_icon() {
		return op_icon;
	}

}
