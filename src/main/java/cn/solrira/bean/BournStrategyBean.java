package cn.solrira.bean;

/**
 * Answer of checkDestination: result is "1" when the city has a destination guide.
 */
public class BournStrategyBean extends BasicHttpResponse {
	private String result;

	public String getResult() {
		return result;
	}

}
