/*
 * Runnable that calls showLoading on MessageTypeActivity's loadingView each time it runs.
 */
package cn.galletra.activity;

/**
 * 显示加载状态
 */
class MessageTypeLoadRunnable implements Runnable {
    final MessageTypeActivity activity;

    MessageTypeLoadRunnable(MessageTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingView.showLoading();
    }
}
