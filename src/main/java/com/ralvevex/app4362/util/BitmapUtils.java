/*
 * Static bitmap helpers. They load a picture from a local or web uri scaled to fit a target box,
 * stamp a logo watermark, save a bitmap to disk and announce the file to the media scanner. They
 * also take video thumbnails, read the wallpaper and turn drawables into bitmaps for map markers.
 * getResizedBitmap reads the whole source into memory, then decodes it twice: first the bounds,
 * then the pixels. saveBitmap returns the file that notifyMediaStorage takes, and a null file from
 * a failed save is skipped there.
 */
package com.ralvevex.app4362.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import timber.log.Timber;

public class BitmapUtils {

    /**
     * The logo watermark is this share of the picture's width.
     */
    private static final float WATERMARK_WIDTH_SHARE = 0.2f;
    /**
     * The margin from the picture's edges is its width divided by this, so 25 px on a picture 1000
     * px wide.
     */
    private static final int WATERMARK_MARGIN_DIVIDER = 40;

    /**
     * Loads the image at the uri (http(s), content or file) scaled down to fit within
     * targetWidth × targetHeight, keeping its aspect ratio. Returns null if it cannot be decoded.
     */
    public static Bitmap getResizedBitmap(Context context, Uri uri, int targetWidth, int targetHeight) throws IOException {
        // The bytes are read once so both decode passes below can use them without reopening the
        // source, which for a web uri would mean a second download.
        byte[] data = readAll(context, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        // The sample size doubles while the next halving still covers the target on both sides;
        // the decoder rounds sample sizes down to a power of two. For 4000×3000 into 800×600, a
        // size of 2 gives 2000×1500 and 4 gives 1000×750. A size of 8 would give only 500 px wide,
        // so 4 is kept.
        while (options.outWidth / (sampleSize * 2) >= targetWidth && options.outHeight / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        // The sampled 1000×750 gives scale min(0.8, 0.8) = 0.8 and a final 800×600. A picture
        // already inside the box has a scale of 1 or more and is returned without enlarging.
        float scale = Math.min((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max keeps each side at least one pixel, because createScaledBitmap rejects a zero
        // width or height.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static byte[] readAll(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // Only http and https go over the network; content, file and any other scheme go through
        // the ContentResolver.
        boolean remote = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        try (InputStream in = remote ? new URL(uri.toString()).openStream()
                : context.getContentResolver().openInputStream(uri)) {
            // openInputStream may return null, and try-with-resources skips closing a null
            // resource, so this check turns that case into an IOException.
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /**
     * Draws the app logo from logoFile into the bottom-right corner of a copy of the bitmap. Without
     * a readable logo the bitmap comes back unchanged.
     */
    public static Bitmap addWaterMark(Context context, Bitmap bitmap, File logoFile) {
        if (logoFile == null || !logoFile.exists()) {
            return bitmap;
        }
        Bitmap logo = BitmapFactory.decodeFile(logoFile.getAbsolutePath());
        if (logo == null) {
            return bitmap;
        }
        // A mutable ARGB_8888 copy is needed because a Canvas draws only into mutable bitmaps; the
        // caller's bitmap is left as it was.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int logoWidth = Math.round(result.getWidth() * WATERMARK_WIDTH_SHARE);
        // The height keeps the logo's aspect ratio, using float math. A 200×100 logo on a 1000×800
        // picture comes out 200 wide and 100 high. With a margin of 25, the target is (775, 675,
        // 975, 775).
        int logoHeight = Math.round((float) logo.getHeight() * logoWidth / logo.getWidth());
        int margin = result.getWidth() / WATERMARK_MARGIN_DIVIDER;
        Rect target = new Rect(result.getWidth() - margin - logoWidth, result.getHeight() - margin - logoHeight,
                result.getWidth() - margin, result.getHeight() - margin);
        // A null source rect draws the whole logo, scaled into target.
        new Canvas(result).drawBitmap(logo, null, target, null);
        return result;
    }

    /**
     * Writes the bitmap to path (PNG for a .png name, JPEG otherwise), creating the folders.
     * Returns the file, or null if it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The file extension decides the format. Quality 100 matters only for JPEG, since PNG is
        // lossless.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // The stream is closed before the return takes effect, so a close that fails also lands in
        // the catch and gives null.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file;
        } catch (IOException e) {
            Timber.e(e, "saveBitmap " + path);
            return null;
        }
    }

    /**
     * Lets the gallery see a newly written file.
     */
    public static void notifyMediaStorage(Context context, File file) {
        if (file != null) {
            // No mime types and no completion callback are given. The scan runs in the background
            // and this call returns at once.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    public static Bitmap getThumbnailFromVideo(String videoPath) {
        // MINI_KIND asks for the smaller thumbnail size. The call returns null when no frame can
        // be taken from the video.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * The current home-screen wallpaper as a bitmap (needs storage read access on older systems).
     */
    public static Bitmap getWallpaperBitmap(Context context) {
        // A wallpaper that is a BitmapDrawable comes back as its own bitmap; any other kind is
        // drawn into a new one.
        return drawableToBitmap(WallpaperManager.getInstance(context).getDrawable());
    }

    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorResId) {
        // Map markers take a BitmapDescriptor, so the vector drawable is first drawn into a bitmap
        // at its intrinsic size.
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(ContextCompat.getDrawable(context, vectorResId)));
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, not copied, so the caller shares it
        // with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, as a ColorDrawable does, and Math.max
        // turns that into a 1×1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
