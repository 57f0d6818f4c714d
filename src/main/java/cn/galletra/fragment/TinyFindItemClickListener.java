/*
 * Opens TinyFindDetailActivity for a tapped entry and passes the TinyFindItem itself as the "item"
 * extra.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.TinyFindDetailActivity;
import cn.solrira.bean.TinyFindItem;

class TinyFindItemClickListener implements AdapterView.OnItemClickListener {

    final TinyFindFragment fragment;

    TinyFindItemClickListener(TinyFindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // List positions are offset by one from items indices, so taps must land at position 1 or
        // above; for example, position 3 maps to index 2.
        TinyFindItem item = fragment.items.get(position - 1);
        Intent intent = new Intent(fragment.getActivity(), TinyFindDetailActivity.class);
        intent.putExtra("item", item);
        fragment.startActivityAnimated(intent, true);
    }
}
