package com.ralvevex.app4362.util.picker;

import android.net.Uri;

/**
 * Receives the file Uri of a picked or captured image or video.
 */
public interface ResourceUriListener {
    void onUriReceived(Uri uri);
}
