/*
 * Receives the person request result for MyPersonActivity. A non-null result is stored on the
 * activity and shown through showPerson. The other callbacks do nothing, so a failed load leaves
 * the screen unchanged.
 */
package cn.galletra.activity;

import cn.solrira.bean.MyPerson;
import cn.galletra.util.Callback;

class MyPersonCallback implements Callback<MyPerson> {
	final MyPersonActivity activity;
	
	
	MyPersonCallback(MyPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(MyPerson bean) {
		if (bean != null) {
			activity.person = bean;
			activity.showPerson();
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String msg) {
	}

	@Override
	public void onRetry() {
	}
	
}
