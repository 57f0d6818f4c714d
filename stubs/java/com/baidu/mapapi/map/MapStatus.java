// Stand-in for the Baidu map SDK (not served): the map's centre and zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final float zoom;
    final LatLng target;

    MapStatus(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
