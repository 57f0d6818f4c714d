/*
 * Response bean adding one ActivityItem result to BasicHttpResponse; its accessors store and
 * return it unchecked.
 */
package cn.solrira.bean;

/**
 *  获取活动数据的Bean
 *
 */
public class ActivityBean extends BasicHttpResponse{
	
	private ActivityItem result;

	public ActivityItem getResult() {
		return result;
	}

	public void setResult(ActivityItem result) {
		this.result = result;
	}

	
	
	
}
