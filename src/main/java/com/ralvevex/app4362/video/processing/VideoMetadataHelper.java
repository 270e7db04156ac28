package com.ralvevex.app4362.video.processing;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Reads facts about a local video file.
 */
public class VideoMetadataHelper {

    /**
     * The video's duration in milliseconds. Throws when the file cannot be read or carries no
     * duration (release() declares IOException on newer platforms).
     */
    public static long getDuration(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) throw new IllegalArgumentException("No duration in " + videoPath);
            return Long.parseLong(duration);
        } finally {
            retriever.release();
        }
    }
}
