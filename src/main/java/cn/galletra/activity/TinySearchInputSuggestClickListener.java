/*
 * Finishes the search with the suggestion at the tapped position, taken from searchHelper's
 * current items.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.galletra.manager.bean.TinySearchItem;

class TinySearchInputSuggestClickListener implements AdapterView.OnItemClickListener {
	final TinySearchInputActivity activity;
	TinySearchInputSuggestClickListener(final TinySearchInputActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TinySearchItem item = activity.searchHelper.getSearchItems().get(position);
		activity.finishSearch(item);
		// The suggestion is saved with saveTinyItem only after finishSearch has been called with
		// it.
		activity.searchManager.saveTinyItem(item);
	}
}
