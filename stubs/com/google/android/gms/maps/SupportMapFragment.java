// Stand-in for the Google Maps Android API (com.google.android.gms.maps, play-services-maps), which no registry serves
// in a version that fits (the served ones are AndroidX-only and need the Play services app):
// a fragment that shows one map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final GoogleMap mMap = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext(), null, mMap);
    }

    /** The map comes on a later turn of the main looper, never during this call. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        mMainHandler.post(() -> callback.onMapReady(mMap));
    }
}
