// Stand-in for the Baidu map SDK (not served): a change of the map's centre, or of centre and zoom to show a box.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final LatLng target;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, LatLngBounds bounds) {
        this.target = target;
        this.bounds = bounds;
    }

    MapStatus applyTo(MapStatus status) {
        if (bounds == null) {
            return new MapStatus(status.zoom, target);
        }
        LatLng ne = bounds.northeast;
        LatLng sw = bounds.southwest;
        LatLng centre = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
        double span = Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude);
        // Zoom level n shows about 360 / 2^n degrees; 3..19 is the map's range.
        float zoom = span <= 0 ? 19f : (float) Math.max(3, Math.min(19, Math.log(360 / span) / Math.log(2)));
        return new MapStatus(zoom, centre);
    }
}
