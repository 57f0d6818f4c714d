/*
 * Long-pressing the map in MapPatternActivity passes the pressed coordinate to
 * setDestinationMarker, and each new long press calls it again with the new point.
 */
package cn.galletra.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

/**
 * 长按地图添加标记
 */
class MapLongClickListener2 implements BaiduMap.OnMapLongClickListener {
    final MapPatternActivity activity;

    MapLongClickListener2(MapPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        this.activity.setDestinationMarker(latLng);
    }
}
