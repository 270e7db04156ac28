// Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper, com.theartofdev.edmodo:
// android-image-cropper), which no registry serves: shows an image with a crop window (the whole image at first;
// dragging moves its nearest corner) and crops the bitmap to that window off the main thread.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap mBitmap;
        private final Uri mOriginalUri;

        CropResult(Bitmap bitmap, Uri originalUri) {
            mBitmap = bitmap;
            mOriginalUri = originalUri;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public Uri getOriginalUri() {
            return mOriginalUri;
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ImageView mImageView;
    private final Paint mWindowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCropImageCompleteListener mListener;
    private Uri mImageUri;
    private Bitmap mBitmap;
    /** Crop window in bitmap pixels. */
    private final RectF mWindow = new RectF();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mWindowPaint.setStyle(Paint.Style.STROKE);
        mWindowPaint.setColor(Color.WHITE);
        mWindowPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mListener = listener;
    }

    /**
     * The image is decoded at full size with no EXIF rotation. The real view samples large images
     * down and turns them by their EXIF orientation. A failure is reported to no listener.
     */
    public void setImageUriAsync(final Uri uri) {
        mImageUri = uri;
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // Nothing shows for an image that cannot be read.
            }
            final Bitmap decoded = bitmap;
            mMainHandler.post(() -> {
                if (decoded == null || uri != mImageUri) return;
                mBitmap = decoded;
                // The window starts as the whole image. The real view by default insets its first
                // crop window by a padding ratio.
                mWindow.set(0, 0, decoded.getWidth(), decoded.getHeight());
                mImageView.setImageBitmap(decoded);
                invalidate();
            });
        }).start();
    }

    public void getCroppedImageAsync() {
        final Bitmap source = mBitmap;
        final Uri uri = mImageUri;
        final RectF window = new RectF(mWindow);
        new Thread(() -> {
            Bitmap cropped = null;
            if (source != null) {
                int left = Math.round(window.left), top = Math.round(window.top);
                int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(window.width())));
                int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(window.height())));
                cropped = Bitmap.createBitmap(source, left, top, width, height);
            }
            final CropResult result = new CropResult(cropped, uri);
            mMainHandler.post(() -> {
                if (mListener != null) mListener.onCropImageComplete(CropImageView.this, result);
            });
        }).start();
    }

    /** Maps bitmap pixels to view pixels, as the FIT_CENTER image view shows them. */
    private Matrix imageMatrix() {
        Matrix matrix = new Matrix(mImageView.getImageMatrix());
        matrix.postTranslate(mImageView.getLeft() + mImageView.getPaddingLeft(), mImageView.getTop() + mImageView.getPaddingTop());
        return matrix;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mBitmap == null) return;
        RectF onScreen = new RectF();
        imageMatrix().mapRect(onScreen, mWindow);
        canvas.drawRect(onScreen, mWindowPaint);
    }

    /**
     * Only the nearest corner moves. The real cropper also moves a single edge, or the whole
     * window when the touch lands inside it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        Matrix inverse = new Matrix();
        imageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = Math.max(0, Math.min(mBitmap.getWidth(), point[0]));
        float y = Math.max(0, Math.min(mBitmap.getHeight(), point[1]));
        // The corner nearest to the finger follows it; the window keeps at least one pixel.
        if (Math.abs(x - mWindow.left) < Math.abs(x - mWindow.right)) mWindow.left = Math.min(x, mWindow.right - 1);
        else mWindow.right = Math.max(x, mWindow.left + 1);
        if (Math.abs(y - mWindow.top) < Math.abs(y - mWindow.bottom)) mWindow.top = Math.min(y, mWindow.bottom - 1);
        else mWindow.bottom = Math.max(y, mWindow.top + 1);
        invalidate();
        return true;
    }
}
