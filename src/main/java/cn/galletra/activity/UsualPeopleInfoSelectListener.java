/*
 * Toggles the selection of a server-side usual guest. The check icon and the manager's selected
 * names are kept in step, and the number selected is capped at the activity's maxCount.
 */
package cn.galletra.activity;

import android.view.View;

import cn.solrira.bean.UsualPeopleInfo;

/**
 * 选择常用入住人
 */
class UsualPeopleInfoSelectListener implements View.OnClickListener {

    final LocationUsualPeopleActivity activity;
    final LocationUsualPeopleActivity.ViewHolder holder;
    final UsualPeopleInfo info;

    UsualPeopleInfoSelectListener(LocationUsualPeopleActivity activity, LocationUsualPeopleActivity.ViewHolder holder, UsualPeopleInfo info) {
        this.activity = activity;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A guest with a null name cannot be selected.
        if (!holder.checkIcon.isSelected() && info.getName() != null) {
            // The cap counts all selected names: with maxCount 2 and two names already chosen, the
            // toast appears and this row stays unchecked.
            if (activity.usualPeopleManager.getNames().size() >= activity.maxCount) {
                activity.showToast("只能选择" + activity.maxCount + "个入住人");
                return;
            }
            holder.checkIcon.setSelected(true);
            activity.usualPeopleManager.addSelectedName(info.getName());
        } else if (holder.checkIcon.isSelected()) {
            // The row is unchecked only when its name is in the selection; otherwise the icon
            // stays checked.
            if (activity.usualPeopleManager.getNames().contains(info.getName())) {
                holder.checkIcon.setSelected(false);
                activity.usualPeopleManager.removeSelectedName(info.getName());
            }
        }
    }
}
