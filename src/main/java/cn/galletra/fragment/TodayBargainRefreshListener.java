/*
 * Runs the fragment's keyword search when the header refresh control is clicked.
 */
package cn.galletra.fragment;

import android.view.View;

//头部刷新监听
class TodayBargainRefreshListener implements View.OnClickListener {
    final TodayBargainFragment fragment;

    TodayBargainRefreshListener(TodayBargainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchByKeyword();
    }
}
