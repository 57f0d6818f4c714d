/*
 * Switches a guest row into name editing when its edit button is tapped. It makes the same view
 * changes as UsualPeopleEditCloseListener, then records the row's position through switchEditing.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 点击编辑按钮，开启修改某个入户人信息
 */
class UsualPeopleEditOpenListener implements View.OnClickListener {

    final LocationUsualPeopleActivity activity;
    final LocationUsualPeopleActivity.ViewHolder holder;
    final int position;

    UsualPeopleEditOpenListener(LocationUsualPeopleActivity activity, LocationUsualPeopleActivity.ViewHolder holder, int position) {
        this.activity = activity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.updateButton.setVisibility(View.VISIBLE);
        holder.updateButton.startAnimation(activity.okbtnAnimation);
        holder.nameEdit.setEnabled(true);
        holder.editButton.setVisibility(View.INVISIBLE);
        holder.deleteButton.setVisibility(View.INVISIBLE);
        // GONE removes the check icon and the check layout from the layout, while the edit and
        // delete buttons keep their space as INVISIBLE.
        holder.tempCheckIcon.setVisibility(View.GONE);
        holder.checkLayout.setVisibility(View.GONE);
        activity.switchEditing(position);
    }
}
