// Stand-in for the Google Maps Android API (com.google.android.gms.maps, play-services-maps), which no registry serves
// in a version that fits (the served ones are AndroidX-only and need the Play services app):
// a move of the camera to a point, at a new zoom or at the current one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(mTarget, mZoom != null ? mZoom : current.zoom);
    }
}
