package cn.solrira.bean;

/**
 * Help text of group-buy.
 */
public class TuangHple {
	private String info;

	public String getInfo() {
		return info;
	}

}
