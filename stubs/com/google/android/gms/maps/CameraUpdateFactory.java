// Stand-in for the Google Maps Android API (com.google.android.gms.maps, play-services-maps), which no registry serves
// in a version that fits (the served ones are AndroidX-only and need the Play services app):
// makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }
}
