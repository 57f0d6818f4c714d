/*
 * Adapts request events for an AllSingleInfo result into calls on the listener in the
 * CommentDataManager's allSingleInfoListener field. Each event reads that field when it arrives,
 * so replacing the listener on the holder redirects later events and a null listener drops them.
 * Events are not forwarded one-to-one: onStart reaches the listener as onFinish, onError and
 * onStatus as onRetry, onRetry as onCancel, onCancel as onStart, and onFinish as an error carrying
 * the fixed no-network message.
 */
package cn.galletra.manager;

import cn.solrira.bean.AllSingleInfo;
import cn.solrira.callback.ResultCallback;

class AllSingleCallback implements ResultCallback<AllSingleInfo> {

    /**
     * Owner whose listener field is read on every event; it is set once in the constructor.
     */
    final CommentDataManager holder;

    AllSingleCallback(CommentDataManager holder){
        this.holder = holder;
    }

    @Override
    public void onMessage(String msg) {
        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onError(msg);
        }
    }

    @Override
    public void onStart() {
        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onFinish();
        }
    }

    @Override
    public void onError(Exception e) {
        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onRetry();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onError(content);
        }
    }

    @Override
    public void onFinish() {

        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onError("没有网络");
        }

    }

    @Override
    public void onSuccess(AllSingleInfo allSingleInfo) {

        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onSuccess(allSingleInfo);
        }

    }

    @Override
    public void onStatus(String status) {
        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onCancel();
        }
    }

    @Override
    public void onCancel() {
        if (holder.allSingleInfoListener != null){
            holder.allSingleInfoListener.onStart();
        }
    }
}
