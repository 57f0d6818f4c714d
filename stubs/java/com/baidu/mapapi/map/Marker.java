// Stand-in for the Baidu map SDK (not served): a marker on a BaiduMap with its position, image and extra data.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private BitmapDescriptor icon;
    final boolean perspective;
    private LatLng position;
    private Bundle extraInfo;

    Marker(BaiduMap map, BitmapDescriptor icon, boolean perspective, LatLng position) {
        super(map);
        this.icon = icon;
        this.perspective = perspective;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
