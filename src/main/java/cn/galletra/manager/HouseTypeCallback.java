/*
 * Delivers the room-type result for a HotelDetailManager to its houseTypeCallback and, on success,
 * stores it as the manager's houseType, which getRoomPlans and getHouseType read. Each event is
 * dropped while houseTypeCallback is null. Start is renamed as finish, error as retry, retry as
 * cancel and cancel as start, and message, status and failure are sent as error text.
 */
package cn.galletra.manager;

import cn.solrira.bean.HouseTypeBean;
import cn.solrira.callback.ResultCallback;

class HouseTypeCallback implements ResultCallback < HouseTypeBean > {
    final HotelDetailManager owner;

    HouseTypeCallback(HotelDetailManager manager) {
        owner = manager;
    }

    @Override
    public void onFinish() {
        if (owner.houseTypeCallback != null) {
            owner.houseTypeCallback.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.houseTypeCallback != null) {
            owner.houseTypeCallback.onRetry();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (owner.houseTypeCallback != null) {
            owner.houseTypeCallback.onError(strMsg);
        }
    }

    @Override
    public void onStatus(String msg) {
        if (owner.houseTypeCallback != null) {
            owner.houseTypeCallback.onError(msg);
        }
    }

    @Override
    public void onStart() {
        if (owner.houseTypeCallback != null) {
            owner.houseTypeCallback.onFinish();
        }
    }

    @Override
    public void onMessage(String message) {
        if (owner.houseTypeCallback != null) {
            owner.houseTypeCallback.onError(message);
        }
    }

    @Override
    public void onRetry() {
        if (owner.houseTypeCallback != null) {
            owner.houseTypeCallback.onCancel();
        }
    }

    @Override
    public void onSuccess(HouseTypeBean t) {
        if (owner.houseTypeCallback != null) {
            // The store is inside the null check, so with no listener set the earlier houseType
            // stays in place.
            owner.houseType = t;
            owner.houseTypeCallback.onSuccess(t);
        }
    }

    @Override
    public void onCancel() {
        if (owner.houseTypeCallback != null) {
            owner.houseTypeCallback.onStart();
        }
    }

}
