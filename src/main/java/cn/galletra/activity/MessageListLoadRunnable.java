/*
 * Runnable that calls showLoading on MessageActivity's loadingView each time it runs.
 */
package cn.galletra.activity;

/**
 * 显示加载状态
 */
class MessageListLoadRunnable implements Runnable {
    final MessageActivity activity;

    MessageListLoadRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingView.showLoading();
    }
}
