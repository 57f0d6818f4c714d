/*
 * Handles the result of loading uploadable picture data for PictureUpableHotelType. On success it
 * hides the loading view and copies the pictures whose sh is -1 into the owner's pictureItems. It
 * stores the enable types in extraParams, fills the hotel name, model and time texts, and then
 * builds the adapter. Empty data shows the data-null message, and errors show their text in the
 * loading view.
 */
package cn.galletra.activity;

import cn.solrira.bean.UpableOrderItem;

import java.util.ArrayList;
import java.util.List;

import cn.galletra.util.Callback;

class HotelTypeLoadCallback implements Callback<UpableOrderItem> {
    final PictureUpableHotelType owner;

    HotelTypeLoadCallback(PictureUpableHotelType type) {
        this.owner = type;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UpableOrderItem result) {
        owner.loadingView.hide();
        // The data counts as empty only when both the enable-type list and the picture list are
        // empty. One non-empty list is enough to continue.
        if (result.getEnableTypes().size() <= 0 && result.getPictures().size() <= 0) {
            owner.loadingView.showMessage(R.string.datanull);
            return;
        } else {
            List<UpableOrderItem.PicturesItem> replicas = new ArrayList<UpableOrderItem.PicturesItem>();
            ArrayList<UpableOrderItem.PicturesItem> loaded = result.getPictures();
            for (int index = 0; index < loaded.size(); index++) {
                UpableOrderItem.PicturesItem item = loaded.get(index);
                // Items are appended, not replaced, so pictureItems grows if onSuccess runs more
                // than once.
                if (item.getSh() == -1) {
                    owner.pictureItems.add(item);
                }
            }
            owner.extraParams = result.getEnableTypes();
            // Pictures alone are not enough: without enable types the data-null message is shown,
            // even though pictureItems was already filled.
            if (owner.extraParams != null && owner.extraParams.size() > 0) {
                owner.applyEnableTypes(owner.extraParams);
                owner.nameText.setText(result.getHotelname());
                owner.directionText.setText(result.getXinghao());
                owner.timeText.setText(result.getRztm1());
                // initAdapter runs only after the texts and pictureItems are set.
                owner.initAdapter();
            } else {
                owner.loadingView.showMessage(R.string.datanull);
            }
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onError(String error) {
        owner.loadingView.showMessage(error);
    }
}
