/*
 * The single callback the list invokes when more items should be loaded.
 */
package cn.galletra.activity.widget.listview;

/**
 * 上拉加载监听：列表拉到底或点击底部视图时回调。
 */
public interface PullLoadListener {
	void onLoadMore();
}
