/*
 * Long-pressing a row in MessageTypeActivity asks the activity to confirm deletion of that
 * message.
 */
package cn.galletra.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.solrira.bean.MessageItem;

/**
 * 项长点击监听
 */
class MessageTypeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageTypeActivity activity;

    MessageTypeItemLongClickListener(MessageTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the first row, so position 1 is message 0.
        MessageItem item = this.activity.messageManager.getMessageInfo().getMsgs().get(position - 1);
        this.activity.confirmDelete(item);
        // Returning true consumes the long press.
        return true;
    }
}
