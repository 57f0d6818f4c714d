/*
 * Ends editing of a server-side guest's name. When the trimmed typed text differs from the current
 * name, the untrimmed text goes to updatePeople for that position. Unlike
 * UsualPeopleRenameConfirmListener, this does not rename the person in the selection.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.UsualPeopleInfo;

/**
 * 手动修改用户姓名
 */
class UsualPeopleRenameListener implements View.OnClickListener {

    final LocationUsualPeopleActivity activity;
    final LocationUsualPeopleActivity.ViewHolder holder;
    final UsualPeopleInfo info;
    final int position;

    UsualPeopleRenameListener(LocationUsualPeopleActivity activity, LocationUsualPeopleActivity.ViewHolder holder, UsualPeopleInfo info, int position) {
        this.activity = activity;
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.switchEditing(-1);
        String name = holder.nameEdit.getText().toString();
        if (!info.getName().equals(name.trim())) {
            activity.updatePeople(position, name);
        }
    }
}
