/*
 * On confirm, ends name editing. If the typed name differs from the stored one, the person is
 * renamed in the selection and in the activity's list.
 */
package cn.galletra.activity;

import android.view.View;

import cn.galletra.manager.bean.LocationUsualPeopleBean;

/**
 * 手动修改用户姓名
 */
class UsualPeopleRenameConfirmListener implements View.OnClickListener {

    final LocationUsualPeopleActivity activity;
    final LocationUsualPeopleBean bean;
    final LocationUsualPeopleActivity.ViewHolder holder;
    final int position;

    UsualPeopleRenameConfirmListener(LocationUsualPeopleActivity activity, LocationUsualPeopleBean bean, LocationUsualPeopleActivity.ViewHolder holder, int position) {
        this.activity = activity;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The old name is read before switchEditing(-1) runs.
        String oldName = bean.getName();
        activity.switchEditing(-1);
        String name = holder.nameEdit.getText().toString();
        // Only the typed text is trimmed for the comparison, and the untrimmed text is saved. With
        // stored "Li", typing " Li " changes nothing, while "Wang " is saved with its space.
        if (!bean.getName().equals(name.trim())) {
            activity.usualPeopleManager.renamePeople(oldName, name);
            activity.updatePeople(position, name);
        }
    }
}
