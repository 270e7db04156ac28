// Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map), which no registry serves:
// the SDK's start-up; the plain map needs no engine, key or native library, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
