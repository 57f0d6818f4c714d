/*
 * Handles the message-summary response for MessageActivity. It keeps only summaries whose msginfo
 * has a non-empty id, stores them in the activity's messages, and reports through handler codes.
 * Code 1 means a non-empty list, 2 means empty or missing data, 3 is sent on start, error and
 * retry, and 4 is sent on finish.
 */
package cn.galletra.activity;

import android.text.TextUtils;

import cn.solrira.bean.MessageAllInfo;
import cn.solrira.bean.MessageBean;
import cn.solrira.bean.MessageItem;

import cn.galletra.util.Callback;

import java.util.ArrayList;

/**
 * 消息列表回调
 */
class MessageListResultCallback implements Callback<MessageBean> {
    final MessageActivity activity;

    MessageListResultCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onSuccess(MessageBean obj) {
        if (obj == null || obj.getResult() == null) {
            this.activity.handler.sendEmptyMessage(2);
            return;
        }
        // Each success replaces messages with a fresh list, so rows from an earlier response are
        // not kept.
        this.activity.messages = new ArrayList();
        for (MessageAllInfo ai : obj.getResult()) {
            MessageItem mi = ai.getMsginfo();
            // Example: of three summaries where one lacks msginfo and one has an empty id, only
            // one is kept. If all are filtered out, code 2 is sent.
            if (mi != null && !TextUtils.isEmpty(mi.getId())) {
                this.activity.messages.add(ai);
            }
        }
        if (this.activity.messages == null || this.activity.messages.size() <= 0) {
            this.activity.handler.sendEmptyMessage(2);
        } else {
            this.activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFinish() {
        this.activity.handler.sendEmptyMessage(4);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String error) {
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onRetry() {
        this.activity.handler.sendEmptyMessage(3);
    }
}
