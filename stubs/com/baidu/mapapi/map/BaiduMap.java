// Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map), which no registry serves:
// the map's state: status, overlays, settings, and the listener told of taps on markers.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus status = new MapStatus.Builder().build();
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update.status;
        invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    void invalidate() {
        mView.invalidate();
    }
}
