/*
 * Relays the string result of MessageManager.updateMessage to the manager's stringCallback, read
 * anew on each event and skipped while null. onSuccess goes through deliverString.
 */
package cn.galletra.manager;

import cn.solrira.callback.ResultCallback;

class MessageStringBridge implements ResultCallback<String> {
    final MessageManager owner;

    MessageStringBridge(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String s) {
        deliverString(s);
    }

    /**
     * Public, so a string can be pushed to whichever stringCallback the manager currently holds
     * without a network response.
     */
    public void deliverString(String result) {
        if (owner.stringCallback != null) {
            owner.stringCallback.onSuccess(result);
        }
    }

    @Override
    public void onStart() {
        if (owner.stringCallback != null) {
            owner.stringCallback.onFinish();
        }
    }

    @Override
    public void onFinish() {
        if (owner.stringCallback != null) {
            owner.stringCallback.onRetry();
        }
    }

    @Override
    public void onMessage(String s) {
        if (owner.stringCallback != null) {
            owner.stringCallback.onError(s);
        }
    }

    @Override
    public void onStatus(String s) {
        if (owner.stringCallback != null) {
            owner.stringCallback.onError(s);
        }
    }

    @Override
    public void onCancel() {
        if (owner.stringCallback != null) {
            owner.stringCallback.onStart();
        }
    }

    /**
     * The Throwable is dropped; only s is forwarded.
     */
    @Override
    public void onFailure(Throwable throwable, String s) {
        if (owner.stringCallback != null) {
            owner.stringCallback.onError(s);
        }
    }

    @Override
    public void onRetry() {
        if (owner.stringCallback != null) {
            owner.stringCallback.onCancel();
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.stringCallback != null) {
            owner.stringCallback.onRetry();
        }
    }
}
