/*
 * Handles taps in the first-level metro menu. It marks the tapped line as selected, swaps the
 * fragment's station list to that line's subway list, and refreshes the second-level adapter.
 */
package cn.galletra.fragment;

import android.view.View;
import android.widget.AdapterView;


//一级菜单监听器
class MetroItemClickListener implements AdapterView.OnItemClickListener {
    final MetroCircumFragment fragment;

    MetroItemClickListener(MetroCircumFragment metro) {
        this.fragment = metro;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.typeAdapter.setSelectedIndex(position);
        // Invalidating the type adapter redraws the list so the highlight moves to the new
        // selected index.
        fragment.typeAdapter.notifyDataSetInvalidated();
        // The position is used directly as the keywords index, so the type list must have no
        // header rows.
        fragment.metros = fragment.keywords.get(position).getSubwaylist();
        fragment.detailAdapter.notifyDataSetChanged();
    }
}
