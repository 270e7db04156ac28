// Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map), which no registry serves:
// a view that draws the map plainly (a grid in Web Mercator projection, the markers' images and optional zoom
// buttons), pans with a finger, and hands a tap on a marker to the marker click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private static final double TILE_DP = 256;

    private final BaiduMap mMap = new BaiduMap(this);
    private final LinearLayout mZoomControls;
    private final Paint mGridPaint = new Paint();
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mPanned;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(236, 234, 226));
        mGridPaint.setColor(Color.rgb(204, 202, 194));
        mMarkerPaint.setColor(Color.rgb(54, 120, 230));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mZoomControls = new LinearLayout(context);
        mZoomControls.setOrientation(LinearLayout.VERTICAL);
        mZoomControls.addView(zoomButton(context, "+", 1));
        mZoomControls.addView(zoomButton(context, "-", -1));
        addView(mZoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private Button zoomButton(Context context, String label, final int step) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(v -> {
            MapStatus status = mMap.status;
            mMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                    .target(status.target).zoom(Math.max(3, Math.min(21, status.zoom + step))).build()));
        });
        return button;
    }

    public void showZoomControls(boolean show) {
        mZoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    // This view draws on the UI thread and holds no native state, so the host's lifecycle calls
    // have nothing to pause, resume or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private double worldSize(float zoom) {
        return TILE_DP * getResources().getDisplayMetrics().density * Math.pow(2, zoom - 1);
    }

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

    /** Screen bounds of a marker's image (or of a dot when it has none). */
    private Rect bounds(Marker marker) {
        double[] centre = project(mMap.status.target, mMap.status.zoom);
        double[] p = project(marker.position, mMap.status.zoom);
        int x = (int) (p[0] - centre[0] + getWidth() / 2.0);
        int y = (int) (p[1] - centre[1] + getHeight() / 2.0);
        Drawable icon = icon(marker);
        int w = icon != null ? icon.getIntrinsicWidth() : (int) (12 * getResources().getDisplayMetrics().density);
        int h = icon != null ? icon.getIntrinsicHeight() : w;
        int left = x - (int) (marker.anchorX * w);
        int top = y - (int) (marker.anchorY * h);
        return new Rect(left, top, left + w, top + h);
    }

    private Drawable icon(Marker marker) {
        if (marker.icon == null) return null;
        try {
            return getContext().getResources().getDrawable(marker.icon.resourceId, getContext().getTheme());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Draws only a background grid and the markers, unlike the Baidu MapView, which draws real map
     * content such as roads and labels through its native engine.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double[] centre = project(mMap.status.target, mMap.status.zoom);
        double tile = TILE_DP * getResources().getDisplayMetrics().density;
        double left = centre[0] - getWidth() / 2.0;
        double top = centre[1] - getHeight() / 2.0;
        for (double x = -(left % tile); x < getWidth(); x += tile) canvas.drawLine((float) x, 0, (float) x, getHeight(), mGridPaint);
        for (double y = -(top % tile); y < getHeight(); y += tile) canvas.drawLine(0, (float) y, getWidth(), (float) y, mGridPaint);
        for (Overlay overlay : mMap.overlays) {
            if (!(overlay instanceof Marker) || ((Marker) overlay).position == null) continue;
            Marker marker = (Marker) overlay;
            Rect bounds = bounds(marker);
            Drawable icon = icon(marker);
            if (icon != null) {
                icon.setBounds(bounds);
                icon.draw(canvas);
            } else {
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, mMarkerPaint);
            }
        }
    }

    /**
     * Handles only a one-finger pan and a tap; unlike the Baidu MapView, there is no pinch or
     * double-tap zoom, so only the zoom buttons change the zoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mPanned = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPanned && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < mTouchSlop) return true;
                mPanned = true;
                MapStatus status = mMap.status;
                double[] centre = project(status.target, status.zoom);
                mMap.status = new MapStatus.Builder().zoom(status.zoom).target(unproject(
                        centre[0] - (event.getX() - mLastX), centre[1] - (event.getY() - mLastY), status.zoom)).build();
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mPanned) tap((int) event.getX(), (int) event.getY());
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The topmost marker under the finger is the one tapped. */
    private void tap(int x, int y) {
        if (mMap.markerClickListener == null) return;
        for (int i = mMap.overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = mMap.overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).position != null && bounds((Marker) overlay).contains(x, y)) {
                mMap.markerClickListener.onMarkerClick((Marker) overlay);
                return;
            }
        }
    }
}
