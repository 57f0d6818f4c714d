/*
 * Opens WapActivity from AboutUsActivity on each click, through the activity's
 * startActivityWithAnim with true as its second argument.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener2 implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsClickListener2(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent2 = new Intent(activity, WapActivity.class);
        activity.startActivityWithAnim(intent2, true);
    }
}
