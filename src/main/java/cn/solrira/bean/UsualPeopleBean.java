/*
 * Extends BasicHttpResponse with a result that is a list of UsualPeopleInfo entries; the list
 * stays null until set.
 */
package cn.solrira.bean;

import java.util.ArrayList;

// 常用联系人列表
public class UsualPeopleBean extends BasicHttpResponse {

	private ArrayList<UsualPeopleInfo> result;

	public ArrayList<UsualPeopleInfo> getResult() {
		return result;
	}

	public void setResult(ArrayList<UsualPeopleInfo> result) {
		this.result = result;
	}

}
