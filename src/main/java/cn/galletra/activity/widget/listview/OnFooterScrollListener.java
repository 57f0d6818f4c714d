package cn.galletra.activity.widget.listview;

import android.view.View;

/**
 * An outside scroll listener that also wants to hear while the footer springs back.
 */
public interface OnFooterScrollListener {
	void onFooterScrolling(View view);
}
