/*
 * Receives the push SDK's alias-setting result and logs its code and alias under tag MyReceiver;
 * the tags set is not logged.
 */
package cn.galletra.receiver;

import cn.galletra.util.LogUtil;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {

	final MyReceiver receiver;

	AliasCallback(MyReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		LogUtil.d("MyReceiver", "setAlias---> " + code + " " + alias);
	}
}
