/*
 * Opens RetirnMoneyInfoActivity for a tapped flow row, passing that flow's id as the string extra
 * oid. Nothing happens when checkNetwork fails.
 */
package cn.galletra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReturnMoneyItemClickListener implements AdapterView.OnItemClickListener {
    final ReturnMoneyActivity activity;

    ReturnMoneyItemClickListener(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.checkNetwork(activity, true)) {
            // The id is made a string by concatenating it with the empty string.
            Intent intent = new Intent(activity, RetirnMoneyInfoActivity.class);
            // The list's header row shifts item positions by one.
            intent.putExtra("oid", "" + activity.flowList.get(position - 1).getId());
            activity.startActivity(intent);
        }
    }
}
