// Stand-in for the Google Maps Android API (com.google.android.gms.maps, play-services-maps), which no registry serves
// in a version that fits (the served ones are AndroidX-only and need the Play services app):
// a view that draws the map plainly (a grid in Web Mercator projection and the markers) and pans with a finger;
// the camera settles, and the idle listener hears of it, when the finger lifts.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private static final double TILE_DP = 256;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final GoogleMap mMap;
    private final Paint mGridPaint = new Paint();
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    private float mLastY;
    private boolean mPanned;

    public MapView(Context context) {
        this(context, null, new GoogleMap());
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, new GoogleMap());
    }

    MapView(Context context, AttributeSet attrs, GoogleMap map) {
        super(context, attrs);
        mMap = map;
        map.attach(this);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(232, 236, 226));
        mGridPaint.setColor(Color.rgb(200, 204, 196));
        mMarkerPaint.setColor(Color.rgb(219, 68, 55));
    }

    /**
     * The body is empty: the real MapView needs this call passed on from the host and restores its
     * saved camera from the bundle, while this one keeps no state, so the bundle is ignored.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        invalidate();
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mMainHandler.post(() -> callback.onMapReady(mMap));
    }

    private double worldSize(float zoom) {
        return TILE_DP * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** World pixel coordinates of a point at a zoom. */
    private double[] project(LatLng point, float zoom) {
        double size = worldSize(zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        return new double[]{(point.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng unproject(double x, double y, float zoom) {
        double size = worldSize(zoom);
        double n = Math.PI * (1 - 2 * y / size);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = mMap.getCameraPosition();
        double[] centre = project(camera.target, camera.zoom);
        double left = centre[0] - getWidth() / 2.0;
        double top = centre[1] - getHeight() / 2.0;
        double tile = TILE_DP * getResources().getDisplayMetrics().density;
        for (double x = -(left % tile); x < getWidth(); x += tile) canvas.drawLine((float) x, 0, (float) x, getHeight(), mGridPaint);
        for (double y = -(top % tile); y < getHeight(); y += tile) canvas.drawLine(0, (float) y, getWidth(), (float) y, mGridPaint);
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : mMap.markers()) {
            if (marker.getPosition() == null) continue;
            double[] p = project(marker.getPosition(), camera.zoom);
            float x = (float) (p[0] - left);
            float y = (float) (p[1] - top);
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            // The icon's bottom centre stands on the point, as with the default anchor.
            if (icon != null) canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            else canvas.drawCircle(x, y, radius, mMarkerPaint);
        }
    }

    /**
     * Only one-finger panning is handled. Pinch and double-tap zoom, rotation and tilt, which the
     * real map supports, do nothing here. The camera also settles as soon as the finger lifts,
     * with no fling that coasts on afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mPanned = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                CameraPosition camera = mMap.getCameraPosition();
                double[] centre = project(camera.target, camera.zoom);
                LatLng target = unproject(centre[0] - (event.getX() - mLastX), centre[1] - (event.getY() - mLastY), camera.zoom);
                mMap.moveCamera(new CameraPosition(target, camera.zoom), false);
                mLastX = event.getX();
                mLastY = event.getY();
                mPanned = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPanned) mMap.settle();
                mPanned = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
