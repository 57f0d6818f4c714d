/*
 * Receives the account request result for MyAccountActivity. Only a non-null result is stored on
 * the activity and passed to its handler as message 1, which fills the views. Start, finish, error
 * and retry all show the same loading-view message.
 */
package cn.galletra.activity;

import cn.solrira.bean.MyAccount;
import cn.galletra.util.Callback;

class MyAccountCallback implements Callback<MyAccount> {
	final MyAccountActivity activity;
	
	
	MyAccountCallback(MyAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadingView.showMessage(R.string.netnull2);
	}

	@Override
	public void onSuccess(MyAccount bean) {
		activity.loadingView.hide();
		if (bean != null) {
			activity.account = bean;
			activity.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onFinish() {
		activity.loadingView.showMessage(R.string.netnull2);
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(String msg) {
		activity.loadingView.showMessage(R.string.netnull2);
	}

	@Override
	public void onRetry() {
		activity.loadingView.showMessage(R.string.netnull2);
	}
	
}
