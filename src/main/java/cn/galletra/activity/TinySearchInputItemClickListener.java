/*
 * Finishes the search with the history entry at the tapped position. Unlike a suggestion tap, this
 * does not save it again.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

class TinySearchInputItemClickListener implements AdapterView.OnItemClickListener {
	final TinySearchInputActivity activity;
	TinySearchInputItemClickListener(final TinySearchInputActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.finishSearch(activity.historyItems.get(position));
	}
}
