// Stand-in for the Google Maps Android API (com.google.android.gms.maps, play-services-maps), which no registry serves
// in a version that fits (the served ones are AndroidX-only and need the Play services app):
// the image of a marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
