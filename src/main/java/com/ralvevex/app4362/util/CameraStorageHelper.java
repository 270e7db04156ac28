/*
 * Builds file URIs for new camera photos and videos in the project camera directory. Names are
 * "IMG_" or "VID_" plus the current local time in yyyyMMdd_HHmmss form, with .png or .mp4, so two
 * calls within the same second produce the same path.
 */
package com.ralvevex.app4362.util;

import android.net.Uri;

import com.ralvevex.app4362.Configuration;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraStorageHelper {

    private static final int MEDIA_TYPE_IMAGE = 0;
    private static final int MEDIA_TYPE_VIDEO = 1;

    public static Uri getPhotoCameraFileUri() {
        return Uri.fromFile(getOutputMediaFile(MEDIA_TYPE_IMAGE));
    }

    public static Uri getVideoCameraFileUri() {
        return Uri.fromFile(getOutputMediaFile(MEDIA_TYPE_VIDEO));
    }

    private static File getOutputMediaFile(int type) {
        File mediaFile = null;
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        switch (type) {
            case MEDIA_TYPE_IMAGE:
                // The directory constant is joined by plain concatenation, so it has to end with a
                // path separator.
                mediaFile = new File(Configuration.PROJECT_CAMERA_DIR + "IMG_"+ timeStamp + ".png");
                break;
            case MEDIA_TYPE_VIDEO:
                mediaFile = new File(Configuration.PROJECT_CAMERA_DIR + "VID_"+ timeStamp + ".mp4");
                break;
        }
        return mediaFile;
    }
}
