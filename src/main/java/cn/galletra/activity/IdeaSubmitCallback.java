/*
 * Handles the server reply to a feedback submission on IdeaReturnActivity. The submit button is
 * restored in onFinish, success shows the server's message and closes the screen, and errors are
 * shown as a toast.
 */
package cn.galletra.activity;

import cn.solrira.bean.BasicHttpResponse;
import cn.galletra.util.Callback;

class IdeaSubmitCallback implements Callback<BasicHttpResponse> {
    final IdeaReturnActivity activity;

    IdeaSubmitCallback(IdeaReturnActivity context) {
        this.activity = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        // Restores the "提交" (submit) label and re-enables the button, so the user can submit again
        // after a failure.
        activity.submitButton.setText("提交");
        activity.submitButton.setEnabled(true);
    }

    @Override
    public void onSuccess(BasicHttpResponse result) {
        activity.showToast(result.getMsg());
        activity.finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(String error) {
        activity.showToast(error);
    }

    @Override
    public void onRetry() {
    }
}
