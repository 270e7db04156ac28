// Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map), which no registry serves:
// what a new marker looks like, where it goes and which point of its image stands on the spot.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    private BitmapDescriptor mIcon;
    private LatLng mPosition;
    private float mAnchorX = 0.5f;
    private float mAnchorY = 1f;

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        mAnchorX = x;
        mAnchorY = y;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        return new Marker(map, mIcon, mPosition, mAnchorX, mAnchorY);
    }
}
