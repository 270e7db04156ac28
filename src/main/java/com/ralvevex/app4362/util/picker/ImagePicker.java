package com.ralvevex.app4362.util.picker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Picking a photo from the gallery or the camera, and storing the chosen image downscaled.
 */
public class ImagePicker {

    private static final int JPEG_QUALITY = 90;

    /**
     * A chooser between the gallery and the camera; the camera writes to cameraOutputUri. A
     * gallery pick comes back as the result's data Uri, a capture with no data. Null when nothing
     * can handle either.
     */
    public static Intent getPickImageIntent(Context context, Uri cameraOutputUri) {
        Intent pickIntent = VideoPicker.resolvable(context,
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
        cameraIntent = VideoPicker.resolvable(context, cameraIntent);

        if (pickIntent == null) return cameraIntent;
        Intent chooser = Intent.createChooser(pickIntent, null);
        if (cameraIntent != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
        }
        return chooser;
    }

    /**
     * Decodes the image at uriString, scales it down to fit into maxSize (kept as is when maxSize
     * is null or it already fits) and writes it as JPEG to outputPath, which is returned. On a
     * failure nothing new is written, so the caller's existence check of outputPath decides.
     */
    public static String getCompressedImageFromResultEditProfile(Context context, String uriString,
                                                                 String outputPath, Point maxSize) {
        Uri uri = Uri.parse(uriString);
        try (InputStream in = uri.getScheme() == null
                ? new java.io.FileInputStream(uriString)
                : context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return outputPath;
            if (maxSize != null && (bitmap.getWidth() > maxSize.x || bitmap.getHeight() > maxSize.y)) {
                float scale = Math.min((float) maxSize.x / bitmap.getWidth(), (float) maxSize.y / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File output = new File(outputPath);
            if (output.getParentFile() != null) output.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(output)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
        } catch (IOException | SecurityException e) {
            Timber.e(e, "getCompressedImageFromResultEditProfile");
        }
        return outputPath;
    }
}
