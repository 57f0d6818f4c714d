/*
 * Reports the outcome of a message-status update by logging under tag MyReceiver: success logs the
 * result, error logs the message, and the start, finish, cancel and retry hooks do nothing.
 */
package cn.galletra.receiver;

import cn.galletra.util.Callback;
import cn.galletra.util.LogUtil;

class MessageStatusCallback implements Callback<String> {

	final MyReceiver receiver;

	MessageStatusCallback(MyReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.d("MyReceiver", "消息状态已更新 " + result);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(String message) {
		LogUtil.d("MyReceiver", "消息状态更新失败 " + message);
	}

	@Override
	public void onRetry() {
	}
}
