/*
 * List listener for MessageTypeActivity. Pulling down does nothing, and loading more reloads
 * messages of the current messageType through loadMessagesByType.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

/**
 * 列表刷新监听
 */
class MessageTypeRefreshListener implements XListView.LoadMoreListener {
    final MessageTypeActivity activity;

    MessageTypeRefreshListener(MessageTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
    }

    @Override
    public void onLoadMore() {
        // 上拉加载
        this.activity.loadMessagesByType(this.activity.messageType);
    }
}
