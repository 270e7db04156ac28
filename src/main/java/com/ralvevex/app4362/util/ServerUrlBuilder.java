/*
 * Builds server URLs for uploaded images, videos, sounds and files by passing a fixed template
 * through Configuration.url and putting the name in place of its %s.
 */
package com.ralvevex.app4362.util;

import com.ralvevex.app4362.Configuration;

import java.util.Locale;

public class ServerUrlBuilder {

    private static final String IMAGE_FORMAT = "https://app-server.example/api/uploads/images/%s";
    private static final String VIDEO_FORMAT = "https://app-server.example/api/uploads/videos/%s";
    private static final String AUDIO_FORMAT = "https://app-server.example/api/uploads/sounds/%s";
    private static final String FILE_FORMAT = "https://app-server.example/api/uploads/files/%s";

    public static String imageUrl(String imageName) {
        // The name is inserted without URL encoding, so a null name becomes the text "null".
        // Locale.US keeps the result independent of the device locale.
        return String.format(Locale.US, Configuration.url(IMAGE_FORMAT), imageName);
    }

    public static String videoUrl(String videoName) {
        return String.format(Locale.US, Configuration.url(VIDEO_FORMAT), videoName);
    }

    public static String audioUrl(String audioName) {
        return String.format(Locale.US, Configuration.url(AUDIO_FORMAT), audioName);
    }

    public static String fileUrl(String fileName) {
        return String.format(Locale.US, Configuration.url(FILE_FORMAT), fileName);
    }

}
