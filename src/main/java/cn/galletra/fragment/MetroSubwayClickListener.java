/*
 * Forwards taps in the second-level metro menu to the fragment's onMetroSelected with the raw list
 * position, leaving all selection handling to the fragment.
 */
package cn.galletra.fragment;

import android.view.View;
import android.widget.AdapterView;

//二级菜单监听器
class MetroSubwayClickListener implements AdapterView.OnItemClickListener {
    MetroSubwayClickListener(MetroCircumFragment metro) {
        this.fragment = metro;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        fragment.onMetroSelected(position);
    }

    final MetroCircumFragment fragment;
}
