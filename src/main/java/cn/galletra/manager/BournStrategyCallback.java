/*
 * Receives the bourn strategy response started by StrategyManager.fetchBournStrategy and stores
 * its result string on the manager. Every other event, including failures, is ignored, so
 * bournResult keeps its earlier value.
 */
package cn.galletra.manager;

import cn.solrira.bean.BournStrategyBean;
import cn.solrira.callback.ResultCallback;

class BournStrategyCallback implements ResultCallback<BournStrategyBean>{
	final StrategyManager manager;
	BournStrategyCallback(StrategyManager manager){
		this.manager = manager;
	}
	@Override
	public void onStart() {
		
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onError(Exception e) {
		
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onRetry() {
		
	}

	@Override
	public void onSuccess(BournStrategyBean t) {
		// A null bean leaves the stored result untouched.
		if(t != null){
			manager.bournResult = t.getResult();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		
	}

	@Override
	public void onStatus(String status) {
		
	}

	@Override
	public void onMessage(String data) {
		
	}
}
