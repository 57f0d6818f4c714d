/*
 * Puts one guest row into name-editing mode. It hides the row's selection area, shows and animates
 * the confirm button, enables the name field, hides the edit and delete buttons and tells the
 * activity which position is being edited.
 */
package cn.galletra.activity;

import android.view.View;

/**
 * 开启修改入住人姓名
 */
class UsualPeopleEditCloseListener implements View.OnClickListener {

    final LocationUsualPeopleActivity activity;
    final LocationUsualPeopleActivity.ViewHolder holder;
    final int position;

    UsualPeopleEditCloseListener(LocationUsualPeopleActivity activity, LocationUsualPeopleActivity.ViewHolder holder, int position) {
        this.activity = activity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.checkLayout.setVisibility(View.GONE);
        holder.tempCheckIcon.setVisibility(View.GONE);
        holder.updateButton.setVisibility(View.VISIBLE);
        holder.updateButton.startAnimation(activity.okbtnAnimation);
        holder.nameEdit.setEnabled(true);
        // INVISIBLE rather than GONE keeps the hidden buttons' space, so the row does not shift.
        holder.editButton.setVisibility(View.INVISIBLE);
        holder.deleteButton.setVisibility(View.INVISIBLE);
        activity.switchEditing(position);
    }
}
