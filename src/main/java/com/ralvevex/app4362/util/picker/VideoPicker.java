/*
 * Builds the video capture and video picker intents and passes each through resolvable. resolvable
 * keeps an intent only if the PackageManager finds an activity for it. The image pickers use
 * resolvable as well.
 */
package com.ralvevex.app4362.util.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Intents that capture or pick one video. Each returns null when no app on the device handles it.
 */
public class VideoPicker {

    public static Intent getVideoCameraIntent(Context context, Uri outputUri) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return resolvable(context, intent);
    }

    public static Intent getVideoGalleryPickerIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return resolvable(context, intent);
    }

    static Intent resolvable(Context context, Intent intent) {
        // Callers treat a null return as nothing to launch.
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }
}
