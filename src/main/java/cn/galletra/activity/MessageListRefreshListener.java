/*
 * List listener for MessageActivity: pulling down does nothing, and loading more calls
 * loadMessages on the activity.
 */
package cn.galletra.activity;

import cn.galletra.activity.widget.listview.XListView;

/**
 * 加载更多
 */
class MessageListRefreshListener implements XListView.LoadMoreListener {
    final MessageActivity activity;

    MessageListRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
    }

    @Override
    public void onLoadMore() {
        // 上拉加载
        this.activity.loadMessages();
    }
}
