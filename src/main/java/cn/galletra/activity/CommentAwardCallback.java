package cn.galletra.activity;

import cn.galletra.manager.CommentDataManager;

class CommentAwardCallback implements CommentDataManager.CommentListener {
    final CommentInfoActivity activity;

    CommentAwardCallback(CommentInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * onStart already reports success. It toasts the cashback notice, returns activity.code as the
     * result and finishes the screen.
     */
    @Override
    public void onStart() {
        activity.showToast("待点评通过审核后,您将要获得返现奖金");
        activity.setResult(activity.code);
        activity.finish();
    }

    @Override
    public void onEmpty() {
        activity.submitting = false;
    }

    @Override
    public void onError(String msg) {
        activity.submitting = false;
        activity.loadingDialog.dismiss();
        activity.showToast(msg);
    }

    /**
     * Cancel and retry both close the loading dialog and show the generic failure toast. The
     * screen stays open, and like an error they let submit be tapped again.
     */
    @Override
    public void onCancel() {
        activity.submitting = false;
        activity.loadingDialog.dismiss();
        activity.showToastRes(R.string.search_failure_toast);
    }

    @Override
    public void onRetry() {
        activity.submitting = false;
        activity.loadingDialog.dismiss();
        activity.showToastRes(R.string.search_failure_toast);
    }

    @Override
    public void onFinish() {
    }
}
