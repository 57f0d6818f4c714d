/*
 * Turns the unread count from a MessageNoReadInfo into the icon message for MainHandler.
 */
package cn.galletra.activity;

import cn.solrira.bean.MessageNoReadInfo;
import cn.solrira.util.AppUtils;
import cn.galletra.util.Callback;

class UnreadMessageCallback implements Callback<MessageNoReadInfo> {

    final GalletraMain activity;

    UnreadMessageCallback(GalletraMain activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onSuccess(MessageNoReadInfo result) {
        // 成功获取数据
        String count = result.getCnt();
        AppUtils.logDebug("AAAAAAAAAAAAAAAA" + count + ">>>>>>");
        try {
            // A count above zero sends 1, and zero or below sends 2. A non-numeric count is caught
            // and printed and sends nothing, so the icon keeps its last state.
            int readCnt = Integer.parseInt(count);
            if (readCnt > 0) {
                activity.mainHandler.sendEmptyMessage(1);
            } else {
                activity.mainHandler.sendEmptyMessage(2);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public void onError(String message) {
    }

    public void onRetry() {
    }
}
