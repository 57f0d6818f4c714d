/*
 * Clears the stored keyword history through historyManager and hides SearchInputActivity's history
 * list.
 */
package cn.galletra.activity;

import android.view.View;

class SearchInputClearListener implements View.OnClickListener {
    final SearchInputActivity activity;

    SearchInputClearListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.historyManager.clearKeywordHistory();
        activity.historyListView.setVisibility(View.GONE);
    }
}
