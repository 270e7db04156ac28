// Stand-in for the Google Maps Android API (com.google.android.gms.maps, play-services-maps), which no registry serves
// in a version that fits (the served ones are AndroidX-only and need the Play services app):
// told once the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
