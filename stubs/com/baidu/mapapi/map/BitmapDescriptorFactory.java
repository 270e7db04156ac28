// Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map), which no registry serves:
// makes marker images.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
