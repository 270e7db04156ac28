/*
 * Launches the trimming activity for a video and turns its result into a file Uri for a listener,
 * using the request code given at construction.
 */
package com.ralvevex.app4362.util.picker;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.ralvevex.app4362.activity.VideoTrimmerActivity;

import java.io.File;

class VideoTrimmerOpener {

    private final int mRequestCode;

    VideoTrimmerOpener(int requestCode) {
        mRequestCode = requestCode;
    }

    void openPicker(Fragment fragment, Uri videoUri) {
        VideoTrimmerActivity.startForResult(fragment, mRequestCode, videoUri);
    }

    /**
     * Expects a non-null result carrying a data Uri. Only that Uri's path is kept and rewrapped as
     * a file Uri.
     */
    void onActivityResult(Intent data, ResourceUriListener uriListener) {
        Uri resultUri = data.getData();
        uriListener.onUriReceived(Uri.fromFile(new File(resultUri.getPath())));
    }
}
