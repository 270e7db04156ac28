/*
 * Coordinates photo and video picking for one fragment. A photo request first goes through a
 * permission helper, whose grant callback starts the activity for result. Video requests go to a
 * VideoPickerOpener, which is built with a VideoTrimmerOpener. onActivityResult dispatches on four
 * private request codes to the image or video listener. mLastRequestIsVideo sends permission
 * results to the side that asked last, and mPhotoUri holds the camera target across recreation.
 */
package com.ralvevex.app4362.util.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.R;
import com.ralvevex.app4362.util.CameraStorageHelper;
import com.ralvevex.app4362.util.permission.OnPermissionGrantedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Opens the photo and video pickers (gallery or camera) for a fragment behind the permissions they
 * need, and hands each picked file to the listener added for its kind as a file Uri (uploads read
 * a file on disk: a picked content Uri is copied into one by toFile). The fragment forwards its
 * onActivityResult, onRequestPermissionsResult and instance state here.
 */
public class PickerOpenerHelper {

    /**
     * Results are matched only on these codes, so they must stay distinct from each other and from
     * any code the host fragment uses.
     */
    private static final int REQUEST_PHOTO_CAMERA = 4301;
    private static final int REQUEST_PHOTO_GALLERY = 4302;
    private static final int REQUEST_VIDEO = 4303;
    private static final int REQUEST_VIDEO_TRIM = 4304;
    private static final String STATE_PHOTO_URI = "PickerOpenerHelper.photoUri";

    private final VideoTrimmerOpener mVideoTrimmerOpener = new VideoTrimmerOpener(REQUEST_VIDEO_TRIM);
    /**
     * The trimmer is created first because the video opener takes it in its constructor. Their
     * results come back here under REQUEST_VIDEO and REQUEST_VIDEO_TRIM.
     */
    private final VideoPickerOpener mVideoPickerOpener = new VideoPickerOpener(REQUEST_VIDEO, mVideoTrimmerOpener);

    private ResourceUriListener mImageUriListener;
    private ResourceUriListener mVideoUriListener;
    private AbstractPermissionHelper mPhotoPermissionHelper;
    private boolean mLastRequestIsVideo;
    private Uri mPhotoUri;

    public PickerOpenerHelper addImagePicker(ResourceUriListener uriListener) {
        mImageUriListener = uriListener;
        return this;
    }

    public PickerOpenerHelper addVideoPicker(ResourceUriListener uriListener) {
        mVideoUriListener = uriListener;
        return this;
    }

    public void openPhotoCamera(Fragment fragment) {
        // The camera reports no data, so the target Uri is stored before launch and the result
        // handler delivers this stored Uri.
        mPhotoUri = CameraStorageHelper.getPhotoCameraFileUri();
        // resolvable gives null when no camera app exists, and the grant callback then starts
        // nothing.
        Intent intent = VideoPicker.resolvable(fragment.getContext(),
                new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mPhotoUri));
        mLastRequestIsVideo = false;
        mPhotoPermissionHelper = new CameraPermissionHelper();
        // start() only wraps the launch in a callback, so the camera opens once the permissions
        // are granted, which can be later from onRequestPermissionsResult.
        mPhotoPermissionHelper.requestPermission(fragment, start(fragment, intent, REQUEST_PHOTO_CAMERA),
                R.string.PERMISSION_STORAGE_TO_IMAGE_PICK);
    }

    /** Several photos may be picked at once; each is delivered on its own. */
    public void openGalleryPhotoPicker(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        mLastRequestIsVideo = false;
        // The gallery needs only storage access, so a different helper is used, and it replaces
        // any earlier photo helper.
        mPhotoPermissionHelper = new WriteStoragePermissionHelper();
        mPhotoPermissionHelper.requestPermission(fragment,
                start(fragment, VideoPicker.resolvable(fragment.getContext(), intent), REQUEST_PHOTO_GALLERY),
                R.string.PERMISSION_STORAGE_TO_IMAGE_PICK);
    }

    public void openVideoCamera(Fragment fragment) {
        mLastRequestIsVideo = true;
        mVideoPickerOpener.openVideoCamera(fragment);
    }

    public void openGalleryVideoPicker(Fragment fragment) {
        mLastRequestIsVideo = true;
        mVideoPickerOpener.openGalleryVideoPicker(fragment);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, so listeners hear only
        // successful picks.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_PHOTO_CAMERA:
                // The capture wrote to mPhotoUri, so that Uri is delivered instead of data. After
                // a process restart it is set only if restoreState ran.
                if (mPhotoUri != null && mImageUriListener != null) mImageUriListener.onUriReceived(mPhotoUri);
                break;
            case REQUEST_PHOTO_GALLERY:
                if (data == null || mImageUriListener == null) break;
                ClipData clipData = data.getClipData();
                // ClipData is checked first because a multiple selection puts its items there.
                // Each item is copied to a file and delivered on its own, in order.
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        mImageUriListener.onUriReceived(toFile(fragment.getContext(), clipData.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    mImageUriListener.onUriReceived(toFile(fragment.getContext(), data.getData()));
                }
                break;
            case REQUEST_VIDEO:
                if (mVideoUriListener != null) mVideoPickerOpener.onActivityResult(fragment, data, mVideoUriListener);
                break;
            case REQUEST_VIDEO_TRIM:
                if (data != null && mVideoUriListener != null) mVideoTrimmerOpener.onActivityResult(data, mVideoUriListener);
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Permission results carry no sign of which picker asked, so the most recent open call
        // decides which helper receives them.
        if (mLastRequestIsVideo) {
            mVideoPickerOpener.onRequestPermissionsResult(requestCode, grantResults);
        } else if (mPhotoPermissionHelper != null) {
            mPhotoPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /** Keeps the camera photo's file across a process restart while the camera is open. */
    public void saveState(Bundle outState) {
        // A null mPhotoUri is stored as null and read back as null.
        outState.putParcelable(STATE_PHOTO_URI, mPhotoUri);
    }

    public void restoreState(Bundle savedInstanceState) {
        // getParcelable gives null when saveState never stored the key, which clears mPhotoUri.
        mPhotoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
    }

    /**
     * Copies a picked content Uri (gallery, file picker) under its display name into the app's
     * cache and returns the copy's file Uri. Any other Uri, or one that cannot be read, is
     * returned as it is.
     */
    public static Uri toFile(Context context, Uri uri) {
        // Only content Uris are copied, because any other Uri is returned unchanged.
        if (!"content".equals(uri.getScheme())) return uri;
        // The last path segment is the fallback name when the provider reports no display name.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // The single requested column, DISPLAY_NAME, is read from the first row.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        }
        // new File(name).getName() drops any directory part, so a/b.jpg is written as
        // cacheDir/b.jpg, and a later pick with the same name overwrites the earlier copy.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int count; (count = in.read(buffer)) > 0; ) out.write(buffer, 0, count);
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "toFile");
            // When the copy fails the original content Uri goes back to the caller, and a partly
            // written file can remain in the cache.
            return uri;
        }
        return Uri.fromFile(file);
    }

    private static OnPermissionGrantedListener start(Fragment fragment, Intent intent, int requestCode) {
        // The lambda captures the fragment, intent and code and launches only when the grant
        // arrives. A null intent, meaning no app can handle it, makes the grant do nothing.
        return () -> {
            if (intent != null) fragment.startActivityForResult(intent, requestCode);
        };
    }
}
