/*
 * Delivers the result of a city-by-coordinates lookup to LocationManager's listeners. Every event
 * goes to cityListener when it is set. It also goes to oneShotListener when the lookup came from a
 * manual fix; both fields are read at event time. Success marks the city info as located before
 * dispatch. Failure events become onCityError carrying the server text, the exception text or the
 * localized no_network string.
 */
package cn.galletra.manager;

import cn.galletra.activity.R;
import cn.galletra.util.Logger;
import cn.solrira.bean.LocationCityInfo;
import cn.solrira.callback.ResultCallback;

class LocationCityBridge implements ResultCallback<LocationCityInfo> {
    final LocationManager owner;
    /**
     * True when ManualLocationListener triggered the lookup; the automatic first fix passes false,
     * so then only cityListener is told.
     */
    final boolean manual;

    LocationCityBridge(LocationManager owner, boolean manual) {
        this.owner = owner;
        this.manual = manual;
    }

    @Override
    public void onSuccess(LocationCityInfo locationCityInfo) {
        // Set before dispatch so both listeners see the flag as true.
        locationCityInfo.setLocateSuccess(true);
        // The one-shot listener is called first, then the persistent cityListener.
        if (manual && owner.oneShotListener != null) {
            owner.oneShotListener.onCityResult(locationCityInfo);
        }

        if (owner.cityListener != null) {
            owner.cityListener.onCityResult(locationCityInfo);
        }
    }

    @Override
    public void onStart() {
        if (manual && owner.oneShotListener != null) {
            owner.oneShotListener.onCityRequestStart();
        }

        if (owner.cityListener != null) {
            owner.cityListener.onCityRequestStart();
        }
    }

    @Override
    public void onFinish() {
        if (manual && owner.oneShotListener != null) {
            // The message is resolved from owner.context on each call.
            owner.oneShotListener.onCityError(owner.context.getString(R.string.no_network));
        }

        if (owner.cityListener != null) {
            owner.cityListener.onCityError(owner.context.getString(R.string.no_network));
        }
    }

    @Override
    public void onMessage(String s) {
        // onMessage, onStatus, onFailure and onError also log under LocationManager.TAG before
        // dispatching.
        Logger.log(LocationManager.TAG, "paramsException: " + s);
        if (manual && owner.oneShotListener != null) {
            owner.oneShotListener.onCityError(s);
        }

        if (owner.cityListener != null) {
            owner.cityListener.onCityError(s);
        }
    }

    @Override
    public void onStatus(String s) {
        Logger.log(LocationManager.TAG, "onFailure: " + s);
        if (manual && owner.oneShotListener != null) {
            owner.oneShotListener.onCityError(s);
        }
        if (owner.cityListener != null) {
            owner.cityListener.onCityError(s);
        }
    }

    @Override
    public void onCancel() {
        if (manual && owner.oneShotListener != null) {
            owner.oneShotListener.onCityError(owner.context.getString(R.string.no_network));
        }

        if (owner.cityListener != null) {
            owner.cityListener.onCityError(owner.context.getString(R.string.no_network));
        }
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        Logger.log(LocationManager.TAG, "responseBody: " + s);
        if (manual && owner.oneShotListener != null) {
            owner.oneShotListener.onCityError(s);
        }

        if (owner.cityListener != null) {
            owner.cityListener.onCityError(s);
        }
    }

    @Override
    public void onRetry() {
        if (manual && owner.oneShotListener != null) {
            owner.oneShotListener.onCityRequestEnd();
        }

        if (owner.cityListener != null) {
            owner.cityListener.onCityRequestEnd();
        }
    }

    @Override
    public void onError(Exception e) {
        Logger.log(LocationManager.TAG, "jsonPaserException: " + e);
        if (manual && owner.oneShotListener != null) {
            // String concatenation passes the exception's toString() text, or "null" if e is null.
            owner.oneShotListener.onCityError("" + e);
        }

        if (owner.cityListener != null) {
            owner.cityListener.onCityError("" + e);
        }
    }
}
