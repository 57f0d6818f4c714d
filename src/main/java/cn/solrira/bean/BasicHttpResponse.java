package cn.solrira.bean;

/**
 * Common answer of the server: isok ("1" = success) and msg.
 */
public class BasicHttpResponse {
	private String isok;
	private String msg;

	public String getIsok() {
		return isok;
	}

	public void setIsok(String isok) {
		this.isok = isok;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
