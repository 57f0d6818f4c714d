package cn.solrira.bean;

/**
 * Answer of a guest change; result holds the id of an added guest.
 */
public class UsualPeopleEditBean extends BasicHttpResponse {
	private UsualPeopleInfo result;

	public UsualPeopleInfo getResult() {
		return result;
	}

}
