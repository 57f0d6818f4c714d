/*
 * Submits the search for a tapped suggestion, reading it from the search manager's list at the
 * tapped position with no offset, so that list must be the one the adapter shows.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.manager.bean.KeyWordSearchParam;

/**
 * 
 *		搜索联想点击  
 * 
 */
class SearchInputItemClickListener2 implements AdapterView.OnItemClickListener {
    final SearchInputActivity activity;

    SearchInputItemClickListener2(SearchInputActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		KeyWordSearchParam kwords = activity.searchApiManager.getSuggestions()
				.get(position);
		activity.submitSearch(kwords);
	}
}
