// Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map), which no registry serves:
// which map controls show (the plain map draws no compass, so the flag is only kept).
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean mCompassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }
}
