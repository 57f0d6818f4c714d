/*
 * Submits the feedback only when the network check passes. The second argument passed to that
 * check is true.
 */
package cn.galletra.activity;

import android.view.View;

class IdeaSubmitClickListener implements View.OnClickListener {
    final IdeaReturnActivity activity;

    IdeaSubmitClickListener(IdeaReturnActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkNetwork(activity, true)) {
            activity.submitIdea();
        }
    }
}
