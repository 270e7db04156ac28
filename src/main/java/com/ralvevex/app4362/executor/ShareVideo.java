/*
 * Immutable pair of the server video name to download and the text attached when the video is
 * shared.
 */
package com.ralvevex.app4362.executor;

public class ShareVideo {

    private final String mVideoName;
    private final String mShareText;

    public ShareVideo(String videoName, String shareText) {
        mVideoName = videoName;
        mShareText = shareText;
    }

    public String getVideoName() {
        return mVideoName;
    }

    public String getShareText() {
        return mShareText;
    }

}
