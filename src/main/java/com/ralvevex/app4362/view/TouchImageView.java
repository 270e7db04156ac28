/*
 * Draws the image through two matrices. The base matrix fits the image centred in the view;
 * fitImage recomputes it whenever the drawable or the size changes, and resets zoom. The zoom
 * matrix holds the user's pinch, double-tap and drag in view coordinates. zoomBy and onScroll edit
 * only the zoom matrix. applyMatrix then composes base followed by zoom, shifts the result to keep
 * the image placed, sets it on the view and notifies the listener. mScale tracks total zoom
 * separately, because the zoom matrix is built up by successive postScale calls.
 */
package com.ralvevex.app4362.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image fitted into the view that can be pinched (up to MAX_SCALE), double-tapped (zoom in /
 * back) and, while zoomed, dragged. The listener hears every change of zoom or position.
 */
public class TouchImageView extends AppCompatImageView {

    public interface OnTouchImageViewListener {
        void onMove();
    }

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    /**
     * Fit-to-view transform. It stays identity while there is no drawable or the size is still
     * zero.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Accumulated user scale and translation, including the corrections applyMatrix adds.
     */
    private final Matrix mZoomMatrix = new Matrix();
    /**
     * Scratch result of base then zoom, handed to setImageMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused for the image bounds so drawing a frame allocates no rectangle.
     */
    private final RectF mRect = new RectF();
    /**
     * Zoom relative to the fitted size, kept between 1 and MAX_SCALE by zoomBy.
     */
    private float mScale = 1f;
    private OnTouchImageViewListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes setImageMatrix alone decide how the image is drawn.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector keep receiving the rest of the
                // gesture, so scrolls and double taps can be recognised.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When not zoomed the drag is left unconsumed, and onTouchEvent lets the parent
                // pager take it.
                if (!isZoomed()) return false;
                // The detector's distance is the previous position minus the current one, so it is
                // negated to make the image follow the finger.
                mZoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The gesture takes the touches, so a tap reaches the click listener from here.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isZoomed()) {
                    resetZoom();
                } else {
                    // From the fitted size this zooms to 2.5x around the tap point.
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        mListener = listener;
    }

    public boolean isZoomed() {
        // The small margin absorbs float error left in mScale after pinching back down to about 1.
        return mScale > 1.001f;
    }

    public void resetZoom() {
        mScale = 1f;
        mZoomMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // The parent constructor may set the image before the matrices exist; onSizeChanged fits it later.
        if (mBaseMatrix != null) fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits now that the view size is known; an image set earlier may have had no size to fit
        // against.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The compound |= always evaluates the gesture detector, so both detectors see every event
        // even when the scale detector handled it.
        boolean handled = mScaleDetector.onTouchEvent(event);
        handled |= mGestureDetector.onTouchEvent(event);
        // While zoomed the pager around must not take the drag.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(isZoomed());
        return handled || super.onTouchEvent(event);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // For example, with mScale 3 and factor 2 the product 6 is clamped to 4. The factor then
        // becomes 4/3, so the matrix scales by exactly what is left.
        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        factor = target / mScale;
        mScale = target;
        mZoomMatrix.postScale(factor, factor, focusX, focusY);
        // Back at 1x, the leftover translation is dropped so the image returns to its fitted,
        // centred place.
        if (!isZoomed()) mZoomMatrix.reset();
        applyMatrix();
    }

    /** Centres the image, scaled to fit inside the view. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        mBaseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mBaseMatrix.setRectToRect(mRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        resetZoom();
    }

    /** Keeps the zoomed image covering the view where it can, then draws it. */
    private void applyMatrix() {
        // Base comes first, then zoom, so pinch focus points and drags act in view coordinates.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mZoomMatrix);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            float dx = correction(mRect.left, mRect.right, getWidth());
            float dy = correction(mRect.top, mRect.bottom, getHeight());
            // The correction also goes into the zoom matrix, so later drags start from the
            // corrected position and do not undo it.
            mZoomMatrix.postTranslate(dx, dy);
            mDrawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mDrawMatrix);
        if (mListener != null) mListener.onMove();
    }

    /**
     * Axis shift for the mapped image. An image no larger than the view is centred: view 1000,
     * image 100..700 gives 400/2 - 100 = 100, which moves it to 200..800. A larger image is pushed
     * back to close a gap at either edge: with 50..1250 the result is -50. An image that already
     * covers the view, like -200..1800, gets 0.
     */
    private static float correction(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) return (viewSize - size) / 2 - start;
        if (start > 0) return -start;
        if (end < viewSize) return viewSize - end;
        return 0;
    }
}
