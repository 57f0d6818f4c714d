/*
 * Receives one page of hotel comments for the HotelDetailManager that created it and reports to
 * that manager's gradeCallback, dropping each event while that listener is null. On success it
 * makes the page the manager's current gradeInfo and, during a next-page load, appends it to
 * gradePages. Other events are renamed as in the other callbacks here.
 */
package cn.galletra.manager;

import cn.solrira.bean.HotelGradeInfo;
import cn.solrira.callback.ResultCallback;

class HotelGradeCallback implements ResultCallback < HotelGradeInfo > {
    final HotelDetailManager owner;

    HotelGradeCallback(HotelDetailManager manager) {
        owner = manager;
    }

    @Override
    public void onMessage(String message) {
        if (owner.gradeCallback != null) {
            owner.gradeCallback.onError(message);
        }
    }

    @Override
    public void onStart() {
        if (owner.gradeCallback != null) {
            owner.gradeCallback.onFinish();
        }
    }

    @Override
    public void onStatus(String status) {
        if (owner.gradeCallback != null) {
            owner.gradeCallback.onError(status);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        if (owner.gradeCallback != null) {
            // The Throwable's own message is sent rather than strMsg.
            owner.gradeCallback.onError(t.getMessage());
        }
    }

    @Override
    public void onFinish() {
        if (owner.gradeCallback != null) {
            owner.gradeCallback.onError("没有网络");
        }
    }

    @Override
    public void onError(Exception e) {
        if (owner.gradeCallback != null) {
            owner.gradeCallback.onRetry();
        }
    }

    @Override
    public void onRetry() {
        if (owner.gradeCallback != null) {
            owner.gradeCallback.onCancel();
        }
    }

    @Override
    public void onSuccess(HotelGradeInfo t) {
        if (owner.gradeCallback != null) {
            owner.gradeInfo = t;
            if (owner.loadingMore)
                owner.gradePages.add(t);
            // Clearing the flag here means the next loadGrades call starts over at page 1 unless
            // loadNextGradePage sets the flag again.
            owner.loadingMore = false;
            owner.gradeCallback.onSuccess(t);

        }
    }

    @Override
    public void onCancel() {
        if (owner.gradeCallback != null) {
            owner.gradeCallback.onStart();
        }
    }

}
