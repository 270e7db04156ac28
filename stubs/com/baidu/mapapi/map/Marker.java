// Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map), which no registry serves:
// a marker on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    final BitmapDescriptor icon;
    final LatLng position;
    final float anchorX;
    final float anchorY;

    Marker(BaiduMap map, BitmapDescriptor icon, LatLng position, float anchorX, float anchorY) {
        super(map);
        this.icon = icon;
        this.position = position;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }
}
