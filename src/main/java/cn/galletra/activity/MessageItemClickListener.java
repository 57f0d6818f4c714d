/*
 * Opens MessageTypeActivity for a tapped summary in MessageActivity, passing the summary's type as
 * the extra type.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.MessageAllInfo;

/**
 * 项点击监听
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        // pos is one ahead of the adapter index, e.g. pos 1 reads item 0, so the list's first row
        // is not a message.
        MessageAllInfo item = (MessageAllInfo) this.activity.adapter.getItem(pos - 1);
        Intent intent = new Intent(this.activity, MessageTypeActivity.class);
        intent.putExtra("type", item.getType());
        this.activity.startActivityWithAnim(intent, true);
    }
}
