/*
 * Submits a search for a tapped history row using the KeyWordSearchParam at the same position in
 * the activity's historyList. The list and the adapter must therefore stay in the same order.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.manager.bean.KeyWordSearchParam;

class SearchInputItemClickListener implements AdapterView.OnItemClickListener {
    final SearchInputActivity activity;

    SearchInputItemClickListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyWordSearchParam param = activity.historyList.get(position);
        activity.submitSearch(param);
    }
}
