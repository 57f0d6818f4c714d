/*
 * Opens the full-size photo viewer at the tapped grid position.
 */
package cn.galletra.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.galletra.activity.HotelDetailBigPhotoActivity;

class ClientAffordPhotoClickListener implements AdapterView.OnItemClickListener {
    final ClientAffordFragment fragment;

    ClientAffordPhotoClickListener(ClientAffordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.context, HotelDetailBigPhotoActivity.class);
        // photo_index is the raw grid position, and flag marks the client photo source. hotel_id
        // is filled from affordManager.getType().
        intent.putExtra("photo_index", position);
        intent.putExtra("flag","client");
        intent.putExtra("hotel_id",fragment.affordManager.getType());
        fragment.startActivity(intent);
    }
}
