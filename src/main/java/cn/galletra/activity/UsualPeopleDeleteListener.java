/*
 * Deletes the usual guest whose list index is stored as the clicked view's tag.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 删除入住人
 */
class UsualPeopleDeleteListener implements View.OnClickListener {

    final LocationUsualPeopleActivity activity;

    UsualPeopleDeleteListener(LocationUsualPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer index, or this cast throws.
        int index = (Integer) v.getTag();
        activity.deletePeople(index);
    }
}
