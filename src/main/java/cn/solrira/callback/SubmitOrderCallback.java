/*
 * Adds onSubmitError, taking an int code and message, to ResultCallback for
 * SubmitOrdersResultBean.
 */
package cn.solrira.callback;

import cn.solrira.bean.SubmitOrdersResultBean;

public interface SubmitOrderCallback extends ResultCallback<SubmitOrdersResultBean>{

	public void onSubmitError(int error,String message);
}
