// Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map), which no registry serves:
// a marker image, a drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
