/*
 * Opens the detail screen for a tapped favorite and waits for its result.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.TinyFindDetailActivity;
import cn.solrira.bean.TinyFindItem;

class WeiHoteItemClickListener implements AdapterView.OnItemClickListener {
    final WeiHoteFramgnet fragment;

    WeiHoteItemClickListener(WeiHoteFramgnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as-is, so favoriteItems must line up with list rows without a header
        // offset.
        TinyFindItem item = fragment.favoriteItems.get(position);
        Intent intent = new Intent(fragment.getActivity(), TinyFindDetailActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("ischangdata", "yes");
        // The item goes along with ischangdata set to yes, and the screen is started with request
        // code 1.
        fragment.startActivityForResult(intent, 1);
    }
}
