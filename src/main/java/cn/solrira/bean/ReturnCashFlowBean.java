package cn.solrira.bean;

import java.util.ArrayList;

/**
 * One page of the cash account flow.
 */
public class ReturnCashFlowBean {
	private String pages;
	private ArrayList<ReturnCashFlow> flows;

	public String getPages() {
		return pages;
	}

	public ArrayList<ReturnCashFlow> getFlows() {
		return flows;
	}

}
