// Stand-in for the Google Maps Android API (com.google.android.gms.maps, play-services-maps), which no registry serves
// in a version that fits (the served ones are AndroidX-only and need the Play services app):
// the map's state: camera, markers and style. A camera move that changes the position tells the idle listener
// afterwards, posted to the main looper as the real map does once the camera settles.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2);
    private MapStyleOptions mStyle;
    private OnCameraIdleListener mOnCameraIdleListener;
    private View mView;

    GoogleMap() {
    }

    void attach(View view) {
        mView = view;
    }

    List<Marker> markers() {
        return mMarkers;
    }

    /** Returns whether the style is well-formed JSON (an array of style rules). */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            if (style != null) new JSONArray(style.getJson());
            mStyle = style;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update.applyTo(mCamera), true);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        invalidate();
        return marker;
    }

    void moveCamera(CameraPosition position, boolean settled) {
        if (position.equals(mCamera)) return;
        mCamera = position;
        invalidate();
        if (settled) settle();
    }

    void settle() {
        mMainHandler.post(() -> {
            if (mOnCameraIdleListener != null) mOnCameraIdleListener.onCameraIdle();
        });
    }

    private void invalidate() {
        if (mView != null) mView.invalidate();
    }
}
